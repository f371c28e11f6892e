package timing;

import app.storage.Clock;

/** A start time (elapsed realtime) taken on the clock. */
public final class ElapsedTimer {
    public final Clock clock;
    public long startTime;

    public ElapsedTimer(Clock clock) {
        this.clock = clock;
    }
}
