package com.google.android.gms.internal.measurement;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.data.ElementStore;

/**
 * Walks a compact hash map's entries in index order; a(index) gives what each step returns.
 */
public abstract class CompactHashMapIterator implements Iterator {
    public final ElementStore map;
    public int expectedMetadata;
    public int current;
    public int toRemove = -1;

    public CompactHashMapIterator(ElementStore map) {
        this.map = map;
        this.expectedMetadata = map.metadata;
        this.current = map.isEmpty() ? -1 : 0;
    }

    public abstract Object a(int index);

    @Override
    public boolean hasNext() {
        return current >= 0;
    }

    @Override
    public Object next() {
        if (map.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        toRemove = current;
        Object result = a(current);
        current = current + 1 < map.count ? current + 1 : -1;
        return result;
    }

    @Override
    public void remove() {
        if (map.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (toRemove < 0) {
            throw new IllegalStateException();
        }
        expectedMetadata += 32;
        map.remove(map.keys[toRemove]);
        // The last entry moved into the removed slot, so it is walked next.
        current = toRemove < map.count ? toRemove : -1;
        toRemove = -1;
    }
}
