/*
 * Empty marker quirk that DeviceQuirks registers when its API-level device check matches.
 */
package app.device.quirks;

import descriptors.Quirk;

public final class ApiLevelQuirk implements Quirk {
}
