package app.core2;

import java.util.concurrent.Executor;

/**
 * A runnable waiting in TaskDatabase's queue with the executor it is to run on.
 */
public final class QueuedTask {

    public final Executor executor;
    public final Runnable runnable;

    public QueuedTask(Executor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
