package quirks;

import descriptors.Quirk;

/**
 * A camera quirk; has no members. Its presence in a quirk list is the whole signal.
 */
public final class AnalyticsPlugin implements Quirk {
}
