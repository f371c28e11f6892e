/*
 * Exposes a read-only list view over a shared array, reading every second slot from a starting
 * offset.
 */
package app.data;

import app.encoding.ParcelUtil;

public final class ImmutableSlice extends ImmutableList {
    public final transient int length;
    public final transient Object[] elements;
    public final transient int offset;

    public ImmutableSlice(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        // i is checked against length before the array is read.
        ParcelUtil.checkElementIndex(i, this.length);
        // elements are stored in pairs, so the i-th one sits at twice the index
        int index = (i + i) + this.offset;
        // With offset 1 and i 2, the read hits elements[1 + 4] = elements[5].
        Object obj = this.elements[index];
        // getClass() makes a null slot throw NullPointerException, so null is never returned.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
