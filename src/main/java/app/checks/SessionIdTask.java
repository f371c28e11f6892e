package app.checks;

import app.data.RequestThrottler;
import registry.KeyRegistry;

import java.util.concurrent.Callable;

/** Background work of a RequestThrottler; kind 1 yields the session id for the throttler's key. */
public final class SessionIdTask implements Callable {
    public final RequestThrottler throttler;

    public SessionIdTask(int kind, RequestThrottler throttler) {
        this.throttler = throttler;
    }

    @Override
    public final Object call() {
        return KeyRegistry.shared.resolve(throttler.key);
    }
}
