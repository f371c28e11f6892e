package quirks;

import android.os.Build;

/**
 * Whether this device needs the repeating-surface size quirk (Huawei Mate 9), for which preview
 * sizes below the minimum are left out.
 */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    public static boolean isAffected() {
        return "HUAWEI".equalsIgnoreCase(Build.BRAND) && "mha-l29".equalsIgnoreCase(Build.MODEL);
    }
}
