/*
 * Iterator over an ImmutableList: it passes the source's size and prefixSize to
 * BoundedListIterator and fetches each element by index from source.
 */
package app.data;

import app.encoding.BoundedListIterator;

public final class PrefixListView extends BoundedListIterator {
    public final ImmutableList source;

    public PrefixListView(ImmutableList source, int prefixSize) {
        super(source.size(), prefixSize);
        this.source = source;
    }

    @Override
    public final Object elementAt(int index) {
        return this.source.get(index);
    }

}
