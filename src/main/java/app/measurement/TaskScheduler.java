package app.measurement;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * The measurement worker thread: tasks posted here run one at a time on workerThread. The
 * worker-thread check and the initialized check each go by several of the names below.
 */
public final class TaskScheduler extends GuardedComponent {
    public volatile Thread workerThread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Measurement Worker");
        workerThread = thread;
        return thread;
    });

    public TaskScheduler(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    public void post(Runnable task) {
        checkInitialized();
        executor.execute(task);
    }

    public void enqueue(Runnable task) { post(task); }
    public void runNow(Runnable task) { post(task); }
    public void execute(Runnable task) { post(task); }

    public FutureTask submit(Callable task) {
        FutureTask future = new FutureTask(task);
        post(future);
        return future;
    }

    @Override
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException();
        }
    }

    public void checkOnWorker() { checkOnWorkerThread(); }
    public void verifyThread() { checkOnWorkerThread(); }
    public void checkReady() { checkOnWorkerThread(); }
    public void assertThread() { checkOnWorkerThread(); }
    public void checkOnThread() { checkOnWorkerThread(); }
    public void ensureWorkerThread() { checkOnWorkerThread(); }
    public void checkRunning() { checkInitialized(); }
    public void checkState() { checkInitialized(); }
    public void ensureActive() { checkInitialized(); }
    public void ensureOpen() { checkInitialized(); }
}
