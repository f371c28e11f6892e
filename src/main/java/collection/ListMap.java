package collection;

import java.util.HashMap;

/**
 * A map (androidx's SimpleArrayMap).
 */
public class ListMap extends HashMap {

    public ListMap() {
    }

    public ListMap(int capacity) {
        super(capacity);
    }

    /** The key at index in the map's iteration order. */
    public Object keyAt(int index) {
        java.util.Iterator keys = keySet().iterator();
        for (int i = 0; i < index; i++) {
            keys.next();
        }
        return keys.next();
    }

    /** The value at index in the map's iteration order. */
    public Object valueAt(int index) {
        return get(keyAt(index));
    }
}
