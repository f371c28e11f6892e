package quirks;

import descriptors.Quirk;

/**
 * A camera output-size quirk; has no members. Its presence in a quirk list is the whole signal.
 */
public final class ExtraSizesPlugin implements Quirk {
}
