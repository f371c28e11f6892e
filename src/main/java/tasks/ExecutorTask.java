package tasks;

import java.util.concurrent.Executor;

/**
 * A Task listener queued with the executor it runs on.
 */
public final class ExecutorTask implements TaskListenerEntry {

    public final Executor executor;
    public final TaskListenerEntry listener;

    public ExecutorTask(Executor executor, TaskListenerEntry listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
