package app.core2;

import tasks.ErrorReporter;
import tasks.FallbackTask;
import tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Wraps an executor. When execute throws, it either completes the pending work as cancelled or
 * records the error, then rethrows.
 */
public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final ErrorReporter errorReporter;
    public final FallbackTask fallbackPolicy;
    public final FallbackTask fallbackTask;

    public FallbackExecutor(Executor executor, FallbackTask fallbackTask, FallbackTask fallbackTask2, ErrorReporter errorReporter) {
        this.delegate = executor;
        this.fallbackPolicy = fallbackTask;
        this.fallbackTask = fallbackTask2;
        this.errorReporter = errorReporter;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        try {
            Executor delegate = this.delegate;
            try {
                delegate.execute(runnable);
                return;
            } catch (RuntimeException e) {
                // A rejected run either cancels the pending work or is reported as the failure
                if (this.fallbackPolicy.isCancellationRequested()) {
                    FallbackTask token = (FallbackTask) this.fallbackTask.target;
                    int kind = token.kind;
                    Object target = token.target;
                    // Kind 2 holds a latch to count down. Any other kind holds a Task to complete
                    // with a null result.
                    switch (kind) {
                        case 2:
                            ((CountDownLatch) target).countDown();
                            break;
                        default:
                            {
                                Task task = (Task) target;
                                // Checked under the task lock, so an already completed task keeps
                                // its result and its listeners are not notified twice.
                                synchronized (task.lock) {
                                    if (task.complete) {
                                        break;
                                    }
                                    task.complete = true;
                                    task.result = null;
                                }
                                task.listeners.flush(task);
                                break;
                            }
                    }
                } else {
                    this.errorReporter.task.setException(e);
                }
                // The original exception always propagates after handling, so the caller still
                // sees the failure.
                throw e;
            }
        } catch (Throwable t) {
            // sneakyThrow lets any throwable, checked or not, leave execute, which declares
            // none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
