package app.data;

import concurrent.PendingFuture;

import futures.ChainedFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * Chains futures.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    /**
     * A future of function applied, on executor, to the input's value; a failed input or a
     * throwing function fails it.
     */
    public static ChainedFuture transform(PendingFuture input, Function function, Executor executor) {
        ChainedFuture output = new ChainedFuture();
        input.addListener(() -> {
            try {
                output.complete(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.completeExceptionally(e.getCause());
            } catch (Exception e) {
                output.completeExceptionally(e);
            }
        }, executor);
        return output;
    }
}
