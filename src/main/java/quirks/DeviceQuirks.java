package quirks;

/**
 * Whether this device needs the preview size quirk, for which sizes below the minimum are left
 * out (MultiTypeHolder).
 */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    /**
     * Nothing device-specific is read here, so no device is affected.
     */
    public static boolean isAffected() {
        return false;
    }
}
