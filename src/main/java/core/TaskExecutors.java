package core;

import executor.MainExecutor;
import executor.ScheduledExecutor;

/**
 * The executors of the camera code: the main thread, and direct execution.
 */
public final class TaskExecutors {
    private static MainExecutor main;
    private static final ScheduledExecutor direct = new ScheduledExecutor();

    private TaskExecutors() {
    }

    public static synchronized MainExecutor mainThread() {
        if (main == null) {
            main = new MainExecutor();
        }
        return main;
    }

    public static ScheduledExecutor direct() {
        return direct;
    }
}
