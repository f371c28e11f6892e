package quirks;

import descriptors.Quirk;

/**
 * Devices whose camera lists output sizes it cannot deliver; CameraCapabilities drops them.
 */
public final class DeviceLevelLimit implements Quirk {
    /**
     * The first model of the size table that CameraCapabilities keeps for it. No device is read
     * here, so no device matches.
     */
    public static boolean matchesPrimaryModel() {
        return false;
    }

    /**
     * The second model of that table; as with the first, no device matches.
     */
    public static boolean matchesSecondaryModel() {
        return false;
    }
}
