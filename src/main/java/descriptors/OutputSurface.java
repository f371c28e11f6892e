package descriptors;

import concurrent.PendingFuture;

import async.FutureResult;

/**
 * A surface a capture session draws into. Closing it completes its termination future.
 */
public abstract class OutputSurface {
    public final PendingFuture terminationFuture = new PendingFuture();

    public final void close() {
        this.terminationFuture.complete(null);
    }

    public final FutureResult getTerminationFuture() {
        return this.terminationFuture;
    }
}
