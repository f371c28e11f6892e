package quirks;

import descriptors.Quirk;

/**
 * A camera flash quirk; has no members. Its presence in a quirk list is the whole signal.
 */
public final class FlashModule implements Quirk {
}
