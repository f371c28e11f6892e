package app.storage;

import android.os.SystemClock;

/** The measurement clock: wall time and time since boot; both default to the system's. */
public interface Clock {
    default long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    default long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
