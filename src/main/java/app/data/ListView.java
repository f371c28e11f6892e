/*
 * Supplies elements by index for the iterator base it extends, reading from the same ElementStore
 * it passes to the superclass; kind, fixed at construction, picks keys, values or new
 * ElementIterator entries.
 */
package app.data;

public final class ListView extends com.google.android.gms.internal.measurement.CompactHashMapIterator {
    public final int kind;
    public final ElementStore store;

    public ListView(ElementStore store, int kind) {
        super(store);
        this.kind = kind;
        this.store = store;
    }

    // kind 0 reads the key array, kind 1 makes an entry, any other kind reads the value array
    @Override
    public final Object a(int index) {
        int kind = this.kind;
        ElementStore store = this.store;
        switch (kind) {
            case 0:
                Object[] keys = store.keys;
                // getClass() throws NullPointerException here if the key array is null, before any
                // indexing.
                keys.getClass();
                return keys[index];
            case 1:
                // Each call builds a new ElementIterator for the index; nothing is cached between
                // calls.
                return new ElementIterator(store, index);
            default:
                Object[] values = store.values;
                values.getClass();
                return values[index];
        }
    }
}
