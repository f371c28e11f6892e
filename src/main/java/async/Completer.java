package async;

import concurrent.PendingFuture;

/**
 * Completes one PendingFuture; only the first set or setException counts (it returns true).
 */
public final class Completer {
    public final PendingFuture future;

    public Completer(PendingFuture future) {
        this.future = future;
    }

    public final boolean set(Object value) {
        return this.future.complete(value);
    }

    public final boolean setException(Throwable failure) {
        return this.future.completeExceptionally(failure);
    }
}
