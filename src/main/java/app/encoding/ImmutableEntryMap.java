/*
 * Holds key-value pairs in one flat array next to the multimap they came from. Size comes from
 * elementCount, membership from the multimap, and iteration or array copies from an
 * ImmutableEntryList view over the same array.
 */
package app.encoding;

import checks.ImmutableMultimap;
import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntryMap extends ImmutableCollection {
    public final transient int elementCount;
    public final transient ImmutableMultimap map;
    public final transient Object[] table;

    public ImmutableEntryMap(ImmutableMultimap map, Object[] table, int elementCount) {
        this.map = map;
        this.table = table;
        this.elementCount = elementCount;
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equals what map returns for its
            // key, so a null value or an unknown key yields false.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        ClientInfo list = this.cachedList;
        // The view is built on first use and kept in the inherited cachedList, so copyIntoArray
        // and iterator() share one instance.
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        return list.copyIntoArray(array);
    }

    @Override
    public final Iterator iterator() {
        ClientInfo list = this.cachedList;
        if (list == null) {
            list = new ImmutableEntryList(this);
            this.cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.elementCount;
    }
}
