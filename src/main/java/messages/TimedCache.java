package messages;

import app.storage.Clock;

/**
 * When the measurement database last failed to open (elapsedRealtime of clock; 0: no failure),
 * read by its DatabaseHelper to refuse opens for an hour after a failure.
 */
public final class TimedCache {
    public final Clock clock;
    public long lastFailureTime;

    public TimedCache(Clock clock) {
        this.clock = clock;
    }
}
