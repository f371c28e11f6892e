package app.measurement;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A task for the worker thread (TaskScheduler); a failure is logged under its name (a callable
 * is given none).
 */
public final class ResultTask extends FutureTask {
    private final TaskScheduler scheduler;
    private final String name;

    public ResultTask(TaskScheduler scheduler, Callable task, boolean urgent) {
        super(task);
        this.scheduler = scheduler;
        this.name = null;
    }

    public ResultTask(TaskScheduler scheduler, Runnable task, boolean urgent, String name) {
        super(task, null);
        this.scheduler = scheduler;
        this.name = name;
    }

    @Override
    protected void setException(Throwable failure) {
        scheduler.getLogger().error.log(name, failure);
        super.setException(failure);
    }
}
