package androidx.appcompat.widget;

import java.util.concurrent.Callable;

import app.measurement.DelayedTask;
import tasks.Task;

/**
 * Runnables by kind. 13 is a DelayedTask's run: the task runs once if it is still scheduled (a
 * cancel in between clears lastRunTime). 28 runs the callable and completes the task with its
 * result or exception (TaskUtil.callAsync).
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public j_2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public j_2(int kind, Object first, Object second) {
        this(first, second, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                DelayedTask task = (DelayedTask) first;
                boolean scheduled = task.lastRunTime != 0L;
                task.lastRunTime = 0L;
                if (scheduled) {
                    task.runTask();
                }
                return;
            }
            case 28: {
                Task task = (Task) first;
                try {
                    task.setResult(((Callable) second).call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable t) {
                    task.setException(new RuntimeException(t));
                }
                return;
            }
            default:
        }
    }
}
