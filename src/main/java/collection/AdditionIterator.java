package collection;

import java.util.Iterator;

/**
 * Iterates an ObservedMap's entries, including those added while it iterates.
 */
public final class AdditionIterator implements Iterator {

    private final ObservedMap map;
    private int next;

    public AdditionIterator(ObservedMap map) {
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return next < map.entries.size();
    }

    @Override
    public Object next() {
        return map.entries.get(next++);
    }
}
