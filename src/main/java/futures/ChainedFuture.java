package futures;

import async.FutureResult;

import concurrent.PendingFuture;

import java.util.concurrent.ExecutionException;
import java.util.function.Function;

/**
 * The future of a value computed from another future's value (app.data.FutureUtils.transform).
 * Made with a step and an input, it is also the input's listener: run() hands the input's value
 * to the step and completes with the outcome of the future the step returns.
 */
public final class ChainedFuture extends PendingFuture implements Runnable {
    public final Function step;
    public final FutureResult input;

    public ChainedFuture() {
        this(null, null);
    }

    public ChainedFuture(Function step, FutureResult input) {
        this.step = step;
        this.input = input;
    }

    @Override
    public final void run() {
        try {
            PendingFuture next = (PendingFuture) this.step.apply(this.input.get());
            next.whenComplete((value, failure) -> {
                if (failure != null) {
                    completeExceptionally(failure);
                } else {
                    complete(value);
                }
            });
        } catch (ExecutionException e) {
            completeExceptionally(e.getCause());
        } catch (Exception e) {
            completeExceptionally(e);
        }
    }
}
