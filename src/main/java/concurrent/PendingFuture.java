package concurrent;

import async.FutureResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A future that is completed from outside (through a Completer) and runs listeners when done.
 */
public class PendingFuture extends CompletableFuture<Object> implements FutureResult {
    /**
     * Runs listener on executor once the future is done, whether with a value or a failure.
     */
    @Override
    public final void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
