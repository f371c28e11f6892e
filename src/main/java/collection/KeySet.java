package collection;

import java.util.HashSet;

/**
 * A set (androidx's ArraySet in the original).
 */
public final class KeySet extends HashSet {

    public KeySet(int capacity) {
        super(capacity);
    }
}
