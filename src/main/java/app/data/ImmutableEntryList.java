/*
 * Exposes the entries of an ImmutableEntrySet as an immutable list of key-value pairs, reading the
 * set's flat key array and its entry count.
 */
package app.data;

import app.encoding.ParcelUtil;
import java.util.AbstractMap;

public final class ImmutableEntryList extends ImmutableList {
    public final ImmutableEntrySet entrySet;

    public ImmutableEntryList(ImmutableEntrySet immutableEntrySet) {
        super();
        entrySet = immutableEntrySet;
    }

    @Override
    public final Object get(int i) {
        int length = entrySet.entries;
        ParcelUtil.checkElementIndex(i, length);
        // keys and values alternate in the backing array
        Object[] entries = entrySet.entryKeys;
        // Entry i sits at slots 2i and 2i+1; for i = 3 the key is slot 6 and the value slot 7.
        int index = i+i;
        Object key = entries[index];
        // A null key or value throws NullPointerException here.
        key.getClass();
        Object value = entries[index + 1];
        value.getClass();
        // A new entry object is built on every call.
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return entrySet.entries;
    }
}
