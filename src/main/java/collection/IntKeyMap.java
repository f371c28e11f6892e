package collection;

/**
 * A map (androidx's ArrayMap in the original).
 */
public class IntKeyMap extends ListMap {

    public IntKeyMap() {
    }

    public IntKeyMap(int capacity) {
        super(capacity);
    }
}
