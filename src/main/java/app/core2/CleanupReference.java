/*
 * A phantom reference to a FilterConfig, registered on a queue, that carries a shared Set and a
 * cleanup action that does nothing by default.
 */
package app.core2;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference {
    public final Set references;
    public final Runnable cleanup = NoOpRunnable.INSTANCE;

    public CleanupReference(FilterConfig filterConfig, ReferenceQueue referenceQueue, Set set) {
        super(filterConfig, referenceQueue);
        this.references = set;
    }
}
