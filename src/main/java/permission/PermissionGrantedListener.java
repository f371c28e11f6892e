package permission;

import app.bridge.JsBridge;
import app.proxy.StringTable;
import app.settings.LifecycleCallback2;
import hu.elvilix.erste.mobilapp.MainActivity;
import permissions.PermissionHelper;

/**
 * Kind 27: the storage permission for opening a downloaded file (JsBridge.openDownload). Held, the
 * file is opened; to be asked, the request goes out with code 3, whose grant MainActivity answers
 * by opening the file; refused before, the page hears the failure and the pending id is dropped.
 */
public final class PermissionGrantedListener implements LifecycleCallback2 {
    public final Object owner;

    public PermissionGrantedListener(int kind, Object owner) {
        this.owner = owner;
    }

    private MainActivity activity() {
        return ((JsBridge) owner).activity;
    }

    @Override
    public final void onStart() {
        onResume();
    }

    @Override
    public final void onStop() {
        activity().openDownloadedFile();
    }

    @Override
    public final void onResume() {
        PermissionHelper.requestPermissions(activity(), new String[]{StringTable.get(10666)}, 3);
    }

    @Override
    public final void onDestroy() {
        MainActivity activity = activity();
        String value = StringTable.get(15377);
        activity.browserController.injectJsResult(StringTable.get(15376), value, value);
        activity.pendingDownloadId = null;
    }
}
