package app.core;

import android.os.Looper;

/**
 * Checks that the caller runs on the main thread.
 */
public final class ThreadGuard {
    private ThreadGuard() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException();
        }
    }
}
