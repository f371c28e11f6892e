package permissions;

import android.app.Activity;

/** Whether to explain a permission before asking for it, below API 31. */
public final class PermissionRationaleLegacy {
    public static boolean shouldShow(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
