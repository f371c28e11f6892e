/*
 * Views the values stored under one key of a MapBackend's map, forwarding to a delegate collection
 * while keeping the backend's totalSize equal to the change in element count. A key with no values
 * has no map entry: the first add puts the delegate into the map, and any removal that empties it
 * drops the entry. A view with a parent leaves map updates to the root and, on each refresh,
 * throws ConcurrentModificationException if the parent's delegate is no longer the one it saw at
 * construction.
 */
package app.data;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class WrappedCollection extends AbstractCollection {
    /**
     * Not final because refresh may swap in the collection the map now holds for key.
     */
    public Collection delegate;
    public final MapBackend owner;
    public final Object key;
    /**
     * Snapshot of the parent's delegate at construction, null for a root; refresh compares against
     * it.
     */
    public final Collection ancestorDelegate;
    public final WrappedCollection parent;

    public WrappedCollection(MapBackend mapBackend, Object key, Collection collection, WrappedCollection parent) {
        this.owner = mapBackend;
        this.key = key;
        this.delegate = collection;
        this.parent = parent;
        this.ancestorDelegate = parent == null ? null : parent.delegate;
    }

    @Override
    public final boolean add(Object obj) {
        // Refresh first so an empty stale delegate is replaced by the map's current collection
        // before adding.
        refresh();
        // Read before adding, because only the first value creates the map entry.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            this.owner.totalSize++;
            if (isEmpty) {
                putIntoMap();
            }
        }
        return add;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // An empty argument returns false at once, without even refreshing.
        if (collection.isEmpty()) {
            return false;
        }
        // size() refreshes too; totalSize grows by the actual size change, so elements the
        // delegate rejects are not counted. Example: size 2, three elements offered, delegate ends
        // at 4, totalSize rises by 2.
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            int size2 = this.delegate.size();
            MapBackend mapBackend = this.owner;
            mapBackend.totalSize = (size2 - size) + mapBackend.totalSize;
            if (size == 0) {
                putIntoMap();
            }
        }
        return addAll;
    }

    @Override
    public final void clear() {
        int size = size();
        // An already-empty view returns without touching the map or totalSize.
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.owner.totalSize -= size;
        // The delegate is now empty, so the root drops the key from the map.
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        refresh();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refresh();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        refresh();
        // Equality and hashing follow the delegate's own rules, so a view can equal a plain
        // collection with the same contents.
        return this.delegate.equals(obj);
    }

    @Override
    public final int hashCode() {
        refresh();
        return this.delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        refresh();
        return new WrappedIterator(this);
    }

    /**
     * Only the root writes to the map, storing its own delegate under key; a child passes the call
     * up its parent chain.
     */
    final void putIntoMap() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.putIntoMap();
        } else {
            this.owner.map.put(this.key, this.delegate);
        }
    }

    /**
     * A child refreshes the whole chain first, then checks its parent's delegate. A root with an
     * empty delegate adopts whatever collection the map now holds for key, so a view made before
     * values arrived through another view sees them.
     */
    final void refresh() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.refresh();
            if (this.parent.delegate != this.ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.owner.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    /**
     * Only the root checks emptiness and removes the key; a child defers, and the root checks its
     * own delegate, not the child's.
     */
    final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.owner.map.remove(this.key);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        refresh();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            // A successful remove takes out exactly one element.
            this.owner.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The difference is zero or negative; for example, size 5 falling to 2 lowers
            // totalSize by 3.
            this.owner.totalSize = (this.delegate.size() - size) + this.owner.totalSize;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // getClass() throws NullPointerException on a null argument before anything changes; an
        // empty argument is not short-cut and empties the view, dropping the key.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.owner.totalSize = (this.delegate.size() - size) + this.owner.totalSize;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override
    public final int size() {
        refresh();
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        refresh();
        return this.delegate.toString();
    }
}
