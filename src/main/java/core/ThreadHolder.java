package core;

import android.os.HandlerThread;

/**
 * The one handler thread Play services' client plumbing shares, created on first use under LOCK.
 */
public final class ThreadHolder {

    public static final Object LOCK = new Object();
    public static HandlerThread handlerThread;

    private ThreadHolder() {
    }
}
