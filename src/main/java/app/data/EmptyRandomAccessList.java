package app.data;

import java.util.RandomAccess;

/**
 * RandomAccess tells generic callers that indexed access is fast. All four constructor arguments
 * are null.
 */
public final class EmptyRandomAccessList extends SequentialSampleList implements RandomAccess {
    protected EmptyRandomAccessList() {
        super(null, null, null, null);
    }
}
