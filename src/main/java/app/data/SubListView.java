/*
 * A window of length elements, starting at offset, over a parent ImmutableList. It shares the
 * parent's backing array instead of copying it. Indices are checked against the window length and
 * then shifted by offset into the parent.
 */
package app.data;

import app.encoding.ParcelUtil;

public final class SubListView extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList parent;

    public SubListView(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        ParcelUtil.checkElementIndex(index, this.length);
        // Example: with offset 2 and length 3, get(1) reads parent.get(3), and get(3) fails the
        // check first.
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int internalArrayEnd() {
        // The end is the start below plus length; both are based on the parent's own start.
        return this.offset + this.length + this.parent.internalArrayStart();
    }

    @Override
    public final int internalArrayStart() {
        return this.offset + this.parent.internalArrayStart();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        ParcelUtil.checkFromToIndex(fromIndex, toIndex, this.length);
        // The sublist is requested from the parent with shifted bounds rather than built on top of
        // this view.
        return this.parent.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        // This returns the parent's array, so internalArrayStart and internalArrayEnd must be used
        // to find this view's part of it.
        return this.parent.internalArray();
    }
}
