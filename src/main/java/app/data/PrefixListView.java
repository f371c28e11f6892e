package app.data;

public final class PrefixListView extends IteratorImpl {
    public final ImmutableList source;

    /**
     * A null source fails in source.size() before this.source is set.
     */
    public PrefixListView(ImmutableList source, int prefixSize) {
        super(source.size(), prefixSize);
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        return this.source.get(index);
    }

}
