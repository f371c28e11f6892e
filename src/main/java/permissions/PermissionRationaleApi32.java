package permissions;

import android.app.Activity;

/** Whether to explain a permission before asking for it, as API 32 answers it. */
public final class PermissionRationaleApi32 {
    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
