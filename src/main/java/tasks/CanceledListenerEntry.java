package tasks;

import java.util.concurrent.Executor;

/**
 * A CancelListener queued on a Task with the executor it runs on; told only when the task was
 * canceled.
 */
public final class CanceledListenerEntry implements TaskListenerEntry {

    public final Executor executor;
    public final CancelListener listener;

    public CanceledListenerEntry(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        if (task.canceled) {
            executor.execute(listener::onCanceled);
        }
    }
}
