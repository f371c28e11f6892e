package app.core2;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared runner of background work; its handler posts to the main thread (MainThreadExecutor).
 */
public final class BackgroundTaskRunner {

    public static final Object lock = new Object();
    private static BackgroundTaskRunner instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    private BackgroundTaskRunner() {
    }

    public static BackgroundTaskRunner getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new BackgroundTaskRunner();
            }
            return instance;
        }
    }
}
