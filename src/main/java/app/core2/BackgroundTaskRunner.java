package app.core2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import tasks.ErrorReporter;
import tasks.Task;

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

    /** Runs callable on the handler's thread; the task completes with its result or exception. */
    public Task submit(Callable callable) {
        ErrorReporter reporter = new ErrorReporter();
        handler.post(() -> {
            Object result;
            try {
                result = callable.call();
            } catch (Exception e) {
                reporter.setException(e);
                return;
            }
            reporter.setResult(result);
        });
        return reporter.task;
    }
}
