package futures;

import concurrent.PendingFuture;

import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * A future that further steps chain onto (from, then transformAsync).
 */
public final class SessionFuture extends PendingFuture {
    public static SessionFuture from(PendingFuture input) {
        SessionFuture chained = new SessionFuture();
        input.whenComplete((value, failure) -> {
            if (failure != null) {
                chained.completeExceptionally(failure);
            } else {
                chained.complete(value);
            }
        });
        return chained;
    }

    /**
     * The future of the future that function makes, on executor, from this one's value; a failure
     * of either fails it.
     */
    public final SessionFuture transformAsync(Function function, Executor executor) {
        ChainedFuture step = new ChainedFuture(function, this);
        addListener(step, executor);
        return from(step);
    }
}
