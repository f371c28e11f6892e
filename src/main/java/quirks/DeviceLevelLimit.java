package quirks;

import descriptors.Quirk;

/**
 * Devices whose camera lists output sizes it cannot deliver; CameraCapabilities drops them.
 */
public final class DeviceLevelLimit implements Quirk {
    /**
     * The first model of the size table that CameraCapabilities keeps for it. The caller does not
     * name the model, so no device is read here and no device matches.
     */
    public static boolean matchesPrimaryModel() {
        return false;
    }

    /**
     * The second model of that table; as with the first, the caller does not name it, so no
     * device matches.
     */
    public static boolean matchesSecondaryModel() {
        return false;
    }
}
