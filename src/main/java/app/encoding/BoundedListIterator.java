/*
 * Gives a bidirectional list iterator over positions 0 to size: subclasses supply elements through
 * elementAt, and this class keeps the cursor that next and previous move.
 */
package app.encoding;

import app.proxy.StringTable;
import checks.AbstractListIterator;

import java.util.NoSuchElementException;

public abstract class BoundedListIterator extends AbstractListIterator {
    public final int size;
    /**
     * The cursor sits between elements and stays within 0 to size; next reads at it, previous
     * reads just before it.
     */
    public int index;

    public abstract Object elementAt(int i);

    public BoundedListIterator(int size, int start) {
        super(2);
        // start may equal size, which puts the cursor after the last element, so only previous can
        // return anything.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(ParcelUtil.outOfBoundsMessage(start, size, StringTable.get(10689)));
        }
        this.size = size;
        this.index = start;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            return elementAt(this.index++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        // previous moves back before reading, so next then previous return the same element: with
        // size 3 and start 1, next gives elementAt(1) and leaves index 2, then previous gives
        // elementAt(1) again and leaves index 1.
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
