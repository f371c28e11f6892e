package app.data;

import async.Completer;
import async.FutureResult;

import concurrent.PendingFuture;

import futures.ChainedFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * Chains futures.
 */
public final class FutureUtils {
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

    /**
     * A future already completed with value.
     */
    public static PendingFuture immediate(Object value) {
        PendingFuture future = new PendingFuture();
        future.complete(value);
        return future;
    }

    /**
     * Completes completer with the future's outcome once it is done (on executor); with
     * cancelPropagation, cancelling the completer's future cancels the source too.
     */
    public static void propagate(boolean cancelPropagation, FutureResult future, Completer completer, Executor executor) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
        if (cancelPropagation) {
            completer.future.whenComplete((value, failure) -> {
                if (completer.future.isCancelled()) {
                    future.cancel(true);
                }
            });
        }
    }
}
