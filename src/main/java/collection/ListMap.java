package collection;

import java.util.HashMap;

/**
 * A map (androidx's SimpleArrayMap in the original).
 */
public class ListMap extends HashMap {

    public ListMap() {
    }

    public ListMap(int capacity) {
        super(capacity);
    }
}
