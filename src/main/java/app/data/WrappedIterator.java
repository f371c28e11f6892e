/*
 * Iterates over one of three multimap views, chosen by kind. Value iteration checks before each
 * step that the owning collection still uses the delegate captured at creation. Entry iteration
 * wraps each value in a new list view. Removal in every kind keeps the backend's totalSize in
 * step, and entry and key removal also clear the removed collection.
 */
package app.data;

import app.encoding.ParcelUtil;
import app.proxy.StringTable;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class WrappedIterator implements Iterator {
    // 0: values of a WrappedCollection, 1: entries of a WrappedMultimap, 2: keys of a KeySetView
    public final int kind;
    /**
     * The underlying iterator that next and remove drive.
     */
    public final Iterator delegate;
    /**
     * For kind 0 the owner's delegate at creation; for kinds 1 and 2 the last returned collection
     * or map entry, reset to null after a removal so a second remove fails its state check.
     */
    public Object current;
    public final Object owner;

    public WrappedIterator(WrappedCollection wrappedCollection) {
        this.kind = 0;
        this.owner = wrappedCollection;
        Collection collection = wrappedCollection.delegate;
        this.current = collection;
        // Lists get a listIterator, other collections a plain iterator; only next and remove are
        // used either way.
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    /**
     * current starts null, so remove before the first next fails its state check; the same holds
     * for the entry constructor below.
     */
    public WrappedIterator(KeySetView keySetView, Iterator it) {
        this.kind = 2;
        this.owner = keySetView;
        this.delegate = it;
    }

    public WrappedIterator(WrappedMultimap wrappedMultimap) {
        this.kind = 1;
        this.owner = wrappedMultimap;
        this.delegate = wrappedMultimap.map.entrySet().iterator();
    }

    /**
     * Refreshing may itself throw for a stale child view; afterwards the owner's delegate must be
     * the very collection captured at creation, or iteration fails, as after a root adopts a new
     * collection from the map.
     */
    final void checkForComodification() {
        ((WrappedCollection) this.owner).refresh();
        Collection collection = ((WrappedCollection) this.owner).delegate;
        Collection collection2 = (Collection) this.current;
        if (collection == collection2) {
            return;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final boolean hasNext() {
        // Only value iteration checks for comodification; the entry and key kinds rely on the
        // underlying map iterator.
        switch (this.kind) {
            case 0:
                checkForComodification();
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                checkForComodification();
                return this.delegate.next();
            case 1:
                Map.Entry entry = (Map.Entry) this.delegate.next();
                // Remembered so remove can subtract this collection's size and clear it.
                this.current = (Collection) entry.getValue();
                WrappedMultimap wrappedMultimap = (WrappedMultimap) this.owner;
                Object key = entry.getKey();
                MapBackend mapBackend = wrappedMultimap.owner;
                Collection collection = (Collection) entry.getValue();
                // RandomAccess values get an EmptyRandomAccessList, others a SequentialSampleList,
                // each with a null parent; the cast to List throws ClassCastException for values
                // that are not lists.
                Collection emptyRandomAccessList = collection instanceof RandomAccess ? new EmptyRandomAccessList(mapBackend, key, (List) collection, null) : new SequentialSampleList(mapBackend, key, (List) collection, null);
                return new ImmutableEntry(key, emptyRandomAccessList);
            default:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                this.current = entry2;
                return entry2.getKey();
        }
    }

    @Override
    public final void remove() {
        String message = StringTable.get(6569);
        switch (this.kind) {
            case 0:
                // Removes the last value, lowers totalSize by one and lets the owner drop the key
                // if it is now empty.
                this.delegate.remove();
                WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
                MapBackend mapBackend = wrappedCollection.owner;
                mapBackend.totalSize--;
                wrappedCollection.removeIfEmpty();
                return;
            case 1:
                // Requires a next since the last remove; the map entry goes first, then its size
                // is subtracted before clearing, since clearing first would subtract 0.
                ParcelUtil.checkStateCondition(message, this.current != null);
                this.delegate.remove();
                ((WrappedMultimap) this.owner).owner.totalSize -= ((Collection) this.current).size();
                ((Collection) this.current).clear();
                this.current = null;
                return;
            default:
                ParcelUtil.checkStateCondition(message, this.current != null);
                // The value collection is taken from the entry before the map entry is removed; an
                // entry holding 3 values lowers totalSize by 3.
                Collection collection = (Collection) ((Map.Entry) this.current).getValue();
                this.delegate.remove();
                ((KeySetView) this.owner).owner.totalSize -= collection.size();
                collection.clear();
                this.current = null;
                return;
        }
    }

    /**
     * Wraps a caller-supplied list iterator and takes the owner's current delegate as the baseline
     * for comodification checks.
     */
    public WrappedIterator(WrappedCollection wrappedCollection, ListIterator listIterator) {
        this.kind = 0;
        this.owner = wrappedCollection;
        this.current = wrappedCollection.delegate;
        this.delegate = listIterator;
    }
}
