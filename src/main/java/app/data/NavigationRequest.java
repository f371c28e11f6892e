package app.data;

import java.util.AbstractSet;
import java.util.Iterator;

/** The entry set of a WrappedMultimap: each key with its values as a wrapped list. */
public final class NavigationRequest extends AbstractSet {
    public final WrappedMultimap multimap;

    public NavigationRequest(WrappedMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        return new WrappedIterator(multimap);
    }

    @Override
    public int size() {
        return multimap.map.size();
    }
}
