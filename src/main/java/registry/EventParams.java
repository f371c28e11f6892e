package registry;

import descriptors.Quirk;

/**
 * A device quirk; has no members. Its presence in the device's quirk list is the whole signal
 * (app.support.BindingHandler kind 6 holds it, or null when the device does not have it).
 */
public final class EventParams implements Quirk {
}
