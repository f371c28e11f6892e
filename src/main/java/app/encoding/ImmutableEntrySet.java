/*
 * Exposes a set whose membership and size come from an ImmutableMultimap, while iteration and
 * array copies walk a separate values list; whoever builds it decides whether the two agree in
 * count.
 */
package app.encoding;

import checks.ImmutableMultimap;
import java.util.Iterator;

public final class ImmutableEntrySet extends ImmutableCollection {
    public final transient ImmutableMultimap lookup;
    public final transient ClientInfo values;

    public ImmutableEntrySet(ImmutableMultimap lookup, ImmutableSortedList values) {
        this.lookup = lookup;
        this.values = values;
    }

    @Override
    public final boolean contains(Object object) {
        // Any object for which lookup.get returns null is reported absent.
        return this.lookup.get(object) != null;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        return this.values.copyIntoArray(array);
    }

    @Override
    public final Iterator iterator() {
        return this.values.listIterator(0);
    }

    @Override
    public final int size() {
        return this.lookup.size();
    }
}
