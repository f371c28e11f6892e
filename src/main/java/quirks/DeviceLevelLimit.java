package quirks;

import android.os.Build;

import descriptors.Quirk;

/**
 * Devices whose camera lists output sizes it cannot deliver; CameraCapabilities drops them.
 */
public final class DeviceLevelLimit implements Quirk {
    /**
     * Samsung Galaxy J7 Prime (ON7XELTE) on API 27 and above.
     */
    public static boolean matchesPrimaryModel() {
        return "samsung".equalsIgnoreCase(Build.BRAND) && "ON7XELTE".equalsIgnoreCase(Build.DEVICE) && Build.VERSION.SDK_INT >= 27;
    }

    /**
     * Samsung Galaxy J7 (J7XELTE) on API 27 and above.
     */
    public static boolean matchesSecondaryModel() {
        return "samsung".equalsIgnoreCase(Build.BRAND) && "J7XELTE".equalsIgnoreCase(Build.DEVICE) && Build.VERSION.SDK_INT >= 27;
    }
}
