package versions;

import android.os.Build;

public final class VersionCheck {
    /** True from Android 13 (API 33) on, where the notification permission exists. */
    public static boolean isRecentSdk() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
