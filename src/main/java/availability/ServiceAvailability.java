package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Play services' availability check: whether the services package is installed in a version at
 * least the one the app was built against.
 */
public final class ServiceAvailability {

    public static final ServiceAvailability INSTANCE = new ServiceAvailability();

    /** The services version the app was built against (the value the measurement client passes). */
    public static final int MIN_VERSION = 12451000;

    /** 0 when available, 1 when the services package is missing, 2 when it is older than minVersion. */
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private static final String PACKAGE = "com.google.android.gms";

    public int checkAvailability(Context context, int minVersion) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return SERVICE_MISSING;
        }
        return info.versionCode < minVersion ? SERVICE_VERSION_UPDATE_REQUIRED : SUCCESS;
    }

    /** The installed services' version code, or 0 when they are not installed. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
