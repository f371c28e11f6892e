/*
 * Presents the pairs of an ImmutableEntryMap as an indexed list of Map.Entry objects, building
 * each entry from the map's flat array only when it is read.
 */
package app.encoding;

import java.util.AbstractMap;
import app.data.Preconditions;

public final class ImmutableEntryList extends ClientInfo {
    public final ImmutableEntryMap table;

    public ImmutableEntryList(ImmutableEntryMap immutableEntryMap) {
        super();
        this.table = immutableEntryMap;
    }

    @Override
    public final Object get(int index) {
        ImmutableEntryMap immutableEntryMap = this.table;
        Preconditions.checkElementIndex(index, immutableEntryMap.elementCount);
        // keys and values are stored alternately
        int keyIndex = index + index;
        Object[] keysAndValues = immutableEntryMap.table;
        Object key = keysAndValues[keyIndex];
        // Calling getClass() makes a null key or value throw NullPointerException here rather than
        // end up inside the entry.
        key.getClass();
        Object value = keysAndValues[keyIndex + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.table.elementCount;
    }
}
