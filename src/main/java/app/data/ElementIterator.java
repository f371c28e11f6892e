/*
 * A map entry bound to one key of an ElementStore that caches the slot where the key was found.
 * Reads and writes go to the store's delegate map when it has one. Otherwise the cached slot is
 * checked against the store's keys array and looked up again when it no longer holds the key, and
 * the value is read or written in the parallel values array at that slot.
 */
package app.data;

import java.util.Map;

import checks.Preconditions;

public final class ElementIterator extends ScheduledRemoteAjax {
    public final ElementStore map;
    public final Object key;
    /**
     * Cached slot of key in the store's arrays; -1 means the last lookup did not find the key.
     */
    public int index;

    /**
     * The key is taken once from slot i, so i must be a valid index into the keys array; later
     * moves of that key are followed through refreshIndex.
     */
    public ElementIterator(ElementStore elementStore, int i) {
        this.map = elementStore;
        Object[] objArr = elementStore.keys;
        objArr.getClass();
        this.key = objArr[i];
        this.index = i;
    }

    public final void refreshIndex() {
        int i = this.index;
        Object obj = this.key;
        ElementStore elementStore = this.map;
        // A previous miss, or an index at or past the current size, forces a full lookup by key.
        if (i == -1 || i >= elementStore.size()) {
            Object obj2 = ElementStore.NOT_FOUND;
            this.index = elementStore.indexOf(obj);
            return;
        }
        Object[] objArr = elementStore.keys;
        objArr.getClass();
        // The cached slot is kept only while it still holds an equal key; otherwise the key is
        // searched for again.
        if (Preconditions.equal(obj, objArr[this.index])) {
            return;
        }
        Object obj3 = ElementStore.NOT_FOUND;
        this.index = elementStore.indexOf(obj);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        ElementStore elementStore = this.map;
        Map a = elementStore.delegateOrNull();
        if (a != null) {
            return a.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        // The key is no longer in the store, so the entry reports a null value.
        if (i == -1) {
            return null;
        }
        Object[] objArr = elementStore.values;
        objArr.getClass();
        return objArr[i];
    }

    @Override
    public final Object setValue(Object obj) {
        ElementStore elementStore = this.map;
        Map a = elementStore.delegateOrNull();
        Object obj2 = this.key;
        if (a != null) {
            // With a delegate, the put goes straight through and its previous value is returned.
            return a.put(obj2, obj);
        }
        refreshIndex();
        int i = this.index;
        if (i == -1) {
            // If the key was removed, setting a value puts it back through the store and reports
            // null as the previous value.
            elementStore.put(obj2, obj);
            return null;
        }
        Object[] objArr = elementStore.values;
        objArr.getClass();
        Object previous = objArr[i];
        objArr[i] = obj;
        return previous;
    }
}
