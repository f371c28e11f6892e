package permissions;

import android.app.Activity;

/** Asks the user for permissions; the answer arrives in the activity's onRequestPermissionsResult. */
public final class PermissionHelper {
    /** The request code of the last request made here. */
    public static int requestCode;

    private PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        PermissionHelper.requestCode = requestCode;
        activity.requestPermissions(permissions, requestCode);
    }
}
