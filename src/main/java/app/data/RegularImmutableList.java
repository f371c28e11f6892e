/*
 * Immutable list backed by an array whose first size slots hold the elements. It also exposes that
 * array and the bounds 0 to size for bulk copying, and a shared empty instance.
 */
package app.data;

import app.encoding.ParcelUtil;

public final class RegularImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int size;

    static {
        // EMPTY is a zero-length list over a zero-length array, built once at class load.
        EMPTY = new RegularImmutableList(0, new Object[0]);
    }

    public RegularImmutableList(int size, Object[] elements) {
        super();
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        ParcelUtil.checkElementIndex(i, size);
        Object element = elements[i];
        // null elements are rejected
        element.getClass();
        return element;
    }

    @Override
    public final int copyInto(int i, Object[] destination) {
        Object[] source = this.elements;
        int length = this.size;
        // Copies into destination from position i and returns the next free position; e.g. i = 2
        // with size 3 fills slots 2 to 4 and returns 5, and too small a destination makes
        // arraycopy throw.
        System.arraycopy(source, 0, destination, i, length);
        return i + length;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final int internalArrayEnd() {
        return size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        // Returns the backing array itself, so callers must not write to it.
        return elements;
    }

    public final static RegularImmutableList EMPTY;
}
