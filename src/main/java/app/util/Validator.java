package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class Validator {
    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Whether the app runs as an instant app (asked of the package manager from Android 8.0; on
     * older versions it counts as not restricted).
     */
    public static boolean isRestricted(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }

    /** Whether uid owns packageName (AppOpsManager's package check). */
    public static boolean uidMatchesPackage(int uid, Context context, String packageName) {
        try {
            ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Whether uid is the Play-services uid. The signature check is not available; only the app's
     * own uid is allowed.
     */
    public static boolean isUidAllowed(Context context, int uid) {
        return uid == android.os.Process.myUid();
    }
}
