package app.session;

import app.data.EventKey;
import app.data.RequestThrottler;
import messages.KeyDerivationParams;

/** A call posted to the main thread; kind 3 hands a throttled request to the throttler's listener. */
public final class ScheduledCall implements Runnable {
    public final RequestThrottler throttler;
    public final KeyDerivationParams uri;
    public final EventKey keys;
    public final String sessionId;

    public ScheduledCall(RequestThrottler throttler, KeyDerivationParams uri, EventKey keys, String sessionId,
            int kind, int unused) {
        this.throttler = throttler;
        this.uri = uri;
        this.keys = keys;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        throttler.listener.onRequest(uri, keys, sessionId);
    }
}
