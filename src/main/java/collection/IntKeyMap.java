package collection;

/**
 * A map (androidx's ArrayMap).
 */
public class IntKeyMap extends ListMap {

    public IntKeyMap() {
    }

    public IntKeyMap(int capacity) {
        super(capacity);
    }
}
