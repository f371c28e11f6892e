package quirks;

/**
 * Whether this device needs the preview size quirk, for which sizes below the minimum are left
 * out (MultiTypeHolder).
 */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    /**
     * The caller does not name the affected devices, so nothing device-specific is read here and
     * no device is affected.
     */
    public static boolean isAffected() {
        return false;
    }
}
