package app.data;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import app.util.Validator;

/**
 * A compact hash map: keys and values in parallel arrays in insertion order, a hash table of
 * 1-based entry indexes (table), and per entry its hash prefix and the next entry of its bucket
 * (entries). The low 5 bits of metadata are log2 of the table size; each change adds 32.
 */
public final class ElementStore extends AbstractMap {
    public static final Object NOT_FOUND = new Object();

    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int metadata;
    public int count;

    public Map delegateOrNull() {
        return table instanceof Map ? (Map) table : null;
    }

    public boolean needsAllocArrays() {
        return table == null;
    }

    private int mask() {
        return (1 << (metadata & 31)) - 1;
    }

    private static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return 461845907 * Integer.rotateLeft(h * -862048943, 15);
    }

    public int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = hash(key);
        int mask = mask();
        int next = ((int[]) table)[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && Validator.equal(key, keys[index])) {
                return index;
            }
            next = entry & mask;
        }
        return -1;
    }

    /**
     * Unlinks the entry of key (and, with values given, of that value too) from its bucket and
     * returns its index, or -1.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = hash(key);
        int bucket = hash & mask;
        int next = ((int[]) table)[bucket];
        int last = -1;
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && Validator.equal(key, keys[index])
                    && (values == null || Validator.equal(value, values[index]))) {
                if (last == -1) {
                    ((int[]) table)[bucket] = entry & mask;
                } else {
                    entries[last] = (entries[last] & ~mask) | (entry & mask);
                }
                return index;
            }
            last = index;
            next = entry & mask;
        }
        return -1;
    }

    @Override
    public Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            table = new int[4];
            entries = new int[4];
            keys = new Object[4];
            values = new Object[4];
            metadata = 2;
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        index = count;
        if (index == keys.length) {
            int length = Math.max(4, index * 2);
            entries = Arrays.copyOf(entries, length);
            keys = Arrays.copyOf(keys, length);
            values = Arrays.copyOf(values, length);
        }
        keys[index] = key;
        values[index] = value;
        count = index + 1;
        if (count > mask() + 1) {
            rehash((metadata & 31) + 1);
        } else {
            link(index);
        }
        metadata += 32;
        return null;
    }

    private void link(int index) {
        int mask = mask();
        int hash = hash(keys[index]);
        int[] buckets = (int[]) table;
        entries[index] = (hash & ~mask) | buckets[hash & mask];
        buckets[hash & mask] = index + 1;
    }

    private void rehash(int bits) {
        table = new int[1 << bits];
        metadata = (metadata & ~31) | bits;
        for (int i = 0; i < count; i++) {
            link(i);
        }
    }

    /** Moves the last entry into the freed slot dst, keeping its bucket chain intact. */
    public void moveLastEntry(int dst, int mask) {
        int src = count - 1;
        if (dst < src) {
            Object key = keys[src];
            keys[dst] = key;
            values[dst] = values[src];
            entries[dst] = entries[src];
            keys[src] = null;
            values[src] = null;
            entries[src] = 0;
            int bucket = hash(key) & mask;
            int next = ((int[]) table)[bucket];
            if (next == src + 1) {
                ((int[]) table)[bucket] = dst + 1;
                return;
            }
            int index;
            do {
                index = next - 1;
                next = entries[index] & mask;
            } while (next != src + 1);
            entries[index] = (entries[index] & ~mask) | (dst + 1);
        } else {
            keys[dst] = null;
            values[dst] = null;
            entries[dst] = 0;
        }
    }

    /** Removes key and returns its value, or NOT_FOUND. */
    public Object removeHelper(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = mask();
        int index = removeEntry(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object old = values[index];
        moveLastEntry(index, mask);
        count--;
        metadata += 32;
        return old;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : values[index];
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object remove(Object key) {
        Object old = removeHelper(key);
        return old == NOT_FOUND ? null : old;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        metadata += 32;
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        Arrays.fill((int[]) table, 0);
        Arrays.fill(entries, 0, count, 0);
        count = 0;
    }

    @Override
    public Set entrySet() {
        return new MapView(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapView(this, 1);
    }
}
