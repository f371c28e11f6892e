package app.data;

import java.util.AbstractCollection;

/**
 * Base of the immutable lists and sets. A subclass backed by an array may expose it through
 * internalArray, internalArrayStart and internalArrayEnd.
 */
public abstract class AbstractCollection2 extends AbstractCollection {
    /** Copies the elements into target from offset on and returns the offset after the last. */
    public abstract int copyInto(int offset, Object[] target);

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
