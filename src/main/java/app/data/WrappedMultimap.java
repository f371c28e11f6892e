/*
 * Map view over a multimap's backing map in which each value is a collection. Lookups wrap a key's
 * collection in a list tied to the owning MapBackend, removals lower the owner's totalSize by the
 * removed count, and keySet comes from the owner. The entry and value views are built on first use
 * and cached in transient fields. Lookups treat keys the backing map rejects as absent, and clear
 * either hands off to the owner or removes entries one by one.
 */
package app.data;

import com.google.android.gms.internal.measurement.MapValues;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public final class WrappedMultimap extends AbstractMap {
    public final MapBackend owner;
    public transient NavigationRequest entrySetView;
    public final transient Map map;
    public transient MapValues valuesView;

    public WrappedMultimap(MapBackend abstractMapBasedMultimap, Map map) {
        super();
        owner = abstractMapBasedMultimap;
        this.map = map;
    }

    /**
     * Built on the first call and returned again on later calls.
     */
    public final Set entrySetView() {
        NavigationRequest entryView = entrySetView;
        return entryView == null ? (entrySetView = new NavigationRequest(this))
                : entryView;
    }

    public final Collection valuesView() {
        MapValues valueView = valuesView;
        // Same lazy rule as entrySetView: built once, then reused.
        return valueView == null ? (valuesView = new MapValues(this))
                : valueView;
    }

    @Override
    public final SequentialSampleList get(Object key) {
        Map map = this.map;
        Object value = null;
        // A null backing map throws NullPointerException here, before the lookup.
        map.getClass();
        try {
            value = map.get(key);
        }
        catch (ClassCastException | NullPointerException e) {
            // a key the map cannot look up counts as absent
        }
        // A missing key and a key the map rejects both reach here as null and return null.
        Collection collection = (Collection) value;

        if (collection == null) return null;

        MapBackend owner = this.owner;
        owner.getClass();
        List list;
        // The wrapper follows the collection's access kind: RandomAccess collections get an
        // EmptyRandomAccessList, others a SequentialSampleList, both tied to the owner and key.
        if (collection instanceof RandomAccess) {
            // The value collection must be a List, or this cast throws ClassCastException.
            list = (List) collection;
            // Return a random access list instead
            return new EmptyRandomAccessList(
                    owner,
                    key,
                    list,
                    null);
        }
        else {
            list = (List) collection;
            return new SequentialSampleList(owner, key, list, null);
        }
    }

    @Override
    public final void clear() {
        MapBackend abstractMapBasedMultimap = owner;
        Map ownerMap = abstractMapBasedMultimap.map;
        Map wrappedMap = this.map;
        // When this view wraps the owner's own map, clearAll empties everything at once; otherwise
        // each entry is removed one at a time through a WrappedIterator over this view.
        if (wrappedMap == ownerMap) {
            abstractMapBasedMultimap.clearAll();
            return;
        }
        WrappedIterator wrappedIterator = new WrappedIterator(this);
        while (wrappedIterator.hasNext()) {
            wrappedIterator.next();
            wrappedIterator.remove();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Map map = this.map;
        map.getClass();
        try {
            // Keys of the wrong type, or nulls the map rejects, report false instead of throwing.
            return map.containsKey(key);
        }
        catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and hashing both follow the backing map, so equal maps give equal hashes.
        return this == object || map.equals(object);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final Set keySet() {
        // Comes from the owner, not from this view's own map.
        return owner.keySet();
    }

    @Override
    public final Object remove(Object key) {
        Collection collection = (Collection) map.remove(key);
        if (collection == null) {
            return null;
        } else {
            MapBackend abstractMapBasedMultimap = owner;
            // The owner must also be a SampleList, or this cast throws ClassCastException.
            SampleList tableGroup = (SampleList) abstractMapBasedMultimap;
            tableGroup.getClass();
            // Values are copied out before the live collection is cleared, so the caller still
            // receives them; e.g. a key with 4 values returns a 4-element list and lowers
            // totalSize by 4.
            Collection removed = new ArrayList<>(3);
            removed.addAll(collection);
            // totalSize is lowered before clear, while size still gives the removed count; after
            // clear it would be 0.
            abstractMapBasedMultimap.totalSize -= collection.size();
            collection.clear();
            return removed;
        }
    }

    @Override
    public final int size() {
        // Counts keys, not the values held across all collections.
        return map.size();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    @Override
    public final Set entrySet() {
        // Returns the cached entry view built by entrySetView.
        return entrySetView();
    }

    @Override
    public final Collection values() {
        // Returns the cached values view built by valuesView.
        return valuesView();
    }
}
