/*
 * Presents the keys of an ImmutableMultimap as a set: membership and size come from the map, while
 * iteration and copying use the separate key list, so both must describe the same keys.
 */
package app.data;

import checks.ImmutableMultimap;
import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableSet {
    public final transient ImmutableList keyList;
    public final transient ImmutableMultimap map;

    public ImmutableKeySet(ImmutableMultimap immutableMultimap, ImmutableSlice keys) {
        this.map = immutableMultimap;
        this.keyList = keys;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns non-null for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyInto(int offset, Object[] destination) {
        // Returns what the key list's copyInto returns after filling destination from offset.
        return this.keyList.copyInto(offset, destination);
    }

    @Override
    public final Iterator iterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
