package checks;

import java.util.ListIterator;

/**
 * A read-only list iterator: add, set and remove throw UnsupportedOperationException.
 */
public abstract class AbstractListIterator implements ListIterator {

    public AbstractListIterator(int kind) {
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
