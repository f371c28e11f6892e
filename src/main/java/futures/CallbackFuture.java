package futures;

import async.FutureResult;

import java.util.concurrent.ExecutionException;

/**
 * Listener of a done future that hands its value, or its failure, to a callback.
 */
public final class CallbackFuture implements Runnable {
    public final FutureResult future;
    public final SurfaceCallback callback;

    public CallbackFuture(FutureResult future, SurfaceCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Object value;
        try {
            value = this.future.get();
        } catch (ExecutionException e) {
            this.callback.onFailure(e.getCause());
            return;
        } catch (Exception e) {
            this.callback.onFailure(e);
            return;
        }
        this.callback.onSuccess(value);
    }
}
