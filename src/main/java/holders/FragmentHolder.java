package holders;

import android.app.Activity;

import app.proxy.StringTable;
import app.settings.LifecycleCallback2;
import permissions.PermissionHelper;

/**
 * Made with the camera fragment alone, the holder that the frame analysis reports through
 * (DataHandler reads fragment). Made with MainActivity twice, the LifecycleCallback2 of the
 * notification permission: asked for with request code 6; held or refused before, nothing more
 * happens.
 */
public final class FragmentHolder implements LifecycleCallback2 {
    public final Object fragment;
    public final Object activity;

    public FragmentHolder(Object fragment) {
        this(fragment, null);
    }

    public FragmentHolder(Object fragment, Object activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        onResume();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
        PermissionHelper.requestPermissions((Activity) activity, new String[]{StringTable.get(15390)}, 6);
    }

    @Override
    public final void onDestroy() {
    }
}
