package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.WorkSource;

import java.lang.reflect.Method;

/**
 * WorkSource methods that are not public API, looked up once (null where the platform lacks
 * one), and whether the app may attribute work to other packages.
 */
public final class WorkSourceCompat {
    public static final Method addUidMethod = method("add", int.class);
    public static final Method addNameMethod = method("add", int.class, String.class);
    public static final Method sizeMethod = method("size");
    public static final Method getNameMethod = method("getName", int.class);

    private WorkSourceCompat() {
    }

    private static Method method(String name, Class... parameterTypes) {
        try {
            return WorkSource.class.getMethod(name, parameterTypes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the app holds the permission to update device statistics.
     */
    public static boolean isSupported(Context context) {
        PackageManager packageManager = context == null ? null : context.getPackageManager();
        return packageManager != null
                && packageManager.checkPermission("android.permission.UPDATE_DEVICE_STATS", context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
