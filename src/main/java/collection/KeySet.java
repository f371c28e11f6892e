package collection;

import java.util.HashSet;

/**
 * A set (androidx's ArraySet).
 */
public final class KeySet extends HashSet {

    public KeySet(int capacity) {
        super(capacity);
    }
}
