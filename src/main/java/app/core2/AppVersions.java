package app.core2;

import android.content.Context;
import android.content.pm.PackageManager;

/** The version of this app as the throttler reports it. */
public final class AppVersions {

    /** This package's versionCode as text; null when the package manager does not know it. */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
