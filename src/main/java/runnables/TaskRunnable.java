package runnables;

import app.core2.TaskDatabase;

/**
 * Runnable picked by kind. Kind 6 (TaskDatabase.dispatch): runs the queued runnable,
 * then lets its TaskDatabase start the next one.
 */
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Runnable runnable;

    public TaskRunnable(Object target, Runnable runnable, int kind) {
        this.target = target;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } finally {
            ((TaskDatabase) target).runNext();
        }
    }
}
