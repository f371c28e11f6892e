package workarounds;

import app.core2.ActionDispatcher;

import app.device.quirks.DeviceQuirks;

/**
 * The device's quirk list as the workarounds see it.
 */
public final class QuirkSet {
    public static final ActionDispatcher instance = DeviceQuirks.quirks;

    private QuirkSet() {
    }
}
