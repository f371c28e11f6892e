package surface;

import async.FutureResult;

import concurrent.PendingFuture;

/**
 * The surface of a stream as it becomes available.
 */
public final class StreamState {
    public final PendingFuture surfaceFuture = new PendingFuture();

    public final FutureResult getSurfaceFuture() {
        return this.surfaceFuture;
    }
}
