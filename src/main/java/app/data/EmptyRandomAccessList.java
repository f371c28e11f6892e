package app.data;

import java.util.List;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic callers that indexed access is fast. All four constructor arguments
 * go to the wrapped list.
 */
public final class EmptyRandomAccessList extends SequentialSampleList implements RandomAccess {
    public EmptyRandomAccessList(MapBackend owner, Object key, List list, WrappedCollection parent) {
        super(owner, key, list, parent);
    }
}
