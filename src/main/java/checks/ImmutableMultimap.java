package checks;

import java.util.AbstractMap;

/**
 * The read-only map that ImmutableEntrySet and ImmutableKeySet view (get and size).
 */
public abstract class ImmutableMultimap extends AbstractMap {
}
