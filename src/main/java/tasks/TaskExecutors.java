package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.CallbackExecutor;

/**
 * The executor Task listeners run on when the caller names no other: the main thread.
 */
public final class TaskExecutors {

    public static final Executor DEFAULT = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /** Runs a listener at once on the thread that completes the task (TaskUtil's awaits). */
    public static final CallbackExecutor CALLBACK_EXECUTOR = new CallbackExecutor();

    private TaskExecutors() {
    }
}
