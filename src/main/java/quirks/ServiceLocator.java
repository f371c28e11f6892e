package quirks;

import app.device.quirks.DeviceQuirks;

/**
 * Looks a device quirk up by its type in the device's quirk list (null when the device does not
 * have it).
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Object get(Class cls) {
        return DeviceQuirks.quirks.findPlugin(cls);
    }
}
