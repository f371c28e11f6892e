/*
 * A Set view over an ElementStore that acts as its entry set when kind is 0 and as its key set for
 * any other kind. Each operation first asks the store for a delegate Map and, if there is one,
 * forwards to that map's entrySet or keySet. Otherwise it works on the store's own parallel
 * arrays, and iteration uses ListView. Views hold no data of their own, so changes through a view
 * change the store.
 */
package app.data;

import checks.Preconditions;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet {
    /**
     * 0 selects entry-set behaviour; every other value selects key-set behaviour.
     */
    public final int kind;
    public final ElementStore map;

    public MapView(ElementStore elementStore, int i) {
        this.kind = i;
        this.map = elementStore;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                // Both kinds clear the whole store, because removing every entry and removing
                // every key are the same change.
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean contains;
        switch (this.kind) {
            case 0:
                ElementStore elementStore = this.map;
                Map a = elementStore.delegateOrNull();
                if (a != null) {
                    contains = a.entrySet().contains(obj);
                } else {
                    // Without a delegate, an object is contained only if it is a Map.Entry whose
                    // key is in the store and whose value equals the value stored in that slot.
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        Object key = entry.getKey();
                        int d = elementStore.indexOf(key);
                        if (d != -1) {
                            Object[] objArr = elementStore.values;
                            objArr.getClass();
                            if (Preconditions.equal(objArr[d], entry.getValue())) {
                                return true;
                            }
                        }
                    }
                    contains = false;
                }
                return contains;
            default:
                // Key-set view: membership is plain key membership in the store.
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                ElementStore elementStore = this.map;
                Map a = elementStore.delegateOrNull();
                if (a != null) {
                    return a.entrySet().iterator();
                }
                // ListView kind 1 iterates entries here, and kind 0 below iterates keys.
                return new ListView(elementStore, 1);
            default:
                ElementStore elementStore2 = this.map;
                Map a2 = elementStore2.delegateOrNull();
                return a2 != null ? a2.keySet().iterator() : new ListView(elementStore2, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean remove;
        switch (this.kind) {
            case 0:
                ElementStore elementStore = this.map;
                Map a = elementStore.delegateOrNull();
                if (a != null) {
                    remove = a.entrySet().remove(obj);
                } else if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // When the store reports its arrays still need allocating, nothing is removed
                    // and the arrays are not touched.
                    if (elementStore.needsAllocArrays()) {
                        remove = false;
                    } else {
                        // hash mask derived from the low five bits of the metadata
                        int i2 = (1 << (elementStore.metadata & 31)) - 1;
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object obj2 = elementStore.table;
                        obj2.getClass();
                        int[] iArr = elementStore.entries;
                        iArr.getClass();
                        Object[] objArr = elementStore.keys;
                        objArr.getClass();
                        Object[] objArr2 = elementStore.values;
                        objArr2.getClass();
                        // The key and the value must both match; -1 means nothing was removed, and
                        // any other result is the freed slot used below.
                        int m = ElementStore.removeEntry(key, value, i2, obj2, iArr, objArr, objArr2);
                        if (m == -1) {
                            remove = false;
                        } else {
                            // moveLastEntry runs before count is decremented, so it still sees the
                            // count from before the removal.
                            elementStore.moveLastEntry(m, i2);
                            elementStore.count--;
                            // Adding 32 changes only the bits above the low five, so each removal
                            // alters metadata while leaving the mask computed from it unchanged.
                            elementStore.metadata += 32;
                            remove = true;
                        }
                    }
                } else {
                    remove = false;
                }
                return remove;
            default:
                ElementStore elementStore2 = this.map;
                Map a2 = elementStore2.delegateOrNull();
                if (a2 != null) {
                    return a2.keySet().remove(obj);
                }
                // A result other than NOT_FOUND means a key was removed, even when the value it
                // held was null.
                return elementStore2.removeHelper(obj) != ElementStore.NOT_FOUND;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both kinds report the store's entry count, since each entry has exactly one key.
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
