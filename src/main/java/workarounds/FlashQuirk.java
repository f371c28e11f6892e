package workarounds;

import descriptors.Quirk;

/**
 * A flash quirk of the device; has no members. Its presence in the quirk list is the whole signal.
 */
public final class FlashQuirk implements Quirk {
}
