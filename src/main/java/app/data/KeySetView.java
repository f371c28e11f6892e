/*
 * Live Set view of a map's keys, where each key maps to a Collection of values. Queries, equality
 * and hashing delegate to the map's key set, iteration wraps the map's entry iterator in a
 * WrappedIterator, and removals clear the removed key's collection and lower the owning
 * MapBackend's totalSize by its element count so the owner's running total stays in step.
 */
package app.data;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSetView {
    public final MapBackend owner;
    public final Map map;

    public KeySetView(MapBackend abstractMapBasedMultimap, Map map) {
        super();
        owner = abstractMapBasedMultimap;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Entries are removed one at a time through the iterator's remove rather than by clearing
        // the map directly.
        Iterator it = iterator();
        while (true) {
            WrappedIterator wrappedIterator = (WrappedIterator) it;
            if (!wrappedIterator.hasNext()) {
                return;
            }
            wrappedIterator.next();
            wrappedIterator.remove();
        }
    }

    @Override
    public final boolean contains(Object key) {
        return containsKeyOf(key);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        return this == object || map.keySet().equals(object);
    }

    @Override
    public final int hashCode() {
        return map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return isMapEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new WrappedIterator(this, map.entrySet().iterator());
    }

    public final boolean containsKeyOf(Object key) {
        return map.containsKey(key);
    }

    public final boolean isMapEmpty() {
        return map.isEmpty();
    }

    public final int mapSize() {
        return map.size();
    }

    @Override
    public final boolean remove(Object key) {
        // A key that is absent yields null here and nothing changes.
        Collection collection = (Collection) map.remove(key);
        if (collection == null) {
            return false;
        }
        // The size is read before clear, since afterwards it would be 0; e.g. a key with 3 values
        // lowers totalSize by 3.
        int size = collection.size();
        collection.clear();
        owner.totalSize -= size;
        // Returns false when the key was present but its collection was empty, as no values were
        // removed.
        return size > 0;
    }

    @Override
    public final int size() {
        return mapSize();
    }
}
