/*
 * Presents a multimap's entries as an immutable set: size is the count given at construction,
 * membership is checked by looking up the entry's key in the map, and iteration and copying both
 * go through one ImmutableEntryList built from this set on first use and kept in cachedList.
 */
package app.data;

import checks.ImmutableMultimap;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    public final transient int entries;
    public final transient ImmutableMultimap map;
    public final transient Object[] entryKeys;

    public ImmutableEntrySet(final ImmutableMultimap multimap, final Object[] entryKeys, final int entries) {
        this.map = multimap;
        this.entryKeys = entryKeys;
        this.entries = entries;
    }

    @Override
    public final boolean contains(final Object object) {
        if (object instanceof Map.Entry) {
            final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            final Object key = entry.getKey();
            final Object value = entry.getValue();
            // A null value is never a member; otherwise an entry (k, v) counts only if map.get(k)
            // equals v.
            return value != null && value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public final int size() {
        return this.entries;
    }

    @Override
    public final Iterator iterator() {
        // iterator and copyInto share the same cached list, so whichever runs first creates it.
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            immutableList = new ImmutableEntryList(this);
            this.cachedList = immutableList;
        }
        return immutableList.listIterator(0);
    }

    @Override
    public final int copyInto(final int n, final Object[] array) {
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            immutableList = new ImmutableEntryList(this);
            this.cachedList = immutableList;
        }
        return immutableList.copyInto(n, array);
    }
}
