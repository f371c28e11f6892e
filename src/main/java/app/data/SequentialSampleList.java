package app.data;

import java.util.List;

/** The values of one key as a list, written through to the multimap. */
public class SequentialSampleList extends WrappedCollection {
    public SequentialSampleList(MapBackend owner, Object key, List list, WrappedCollection parent) {
        super(owner, key, list, parent);
    }
}
