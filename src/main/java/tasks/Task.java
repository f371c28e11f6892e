package tasks;

import java.util.concurrent.CancellationException;

/**
 * The result of an asynchronous operation, completed once with a result or an exception (or
 * canceled); its listeners are told when it completes.
 */
public final class Task {

    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean complete;
    public volatile boolean canceled;
    public Object result;
    public Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listeners.flush(this);
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
        }
        listeners.flush(this);
    }

    /** Tells the queued listeners when the task is already complete. */
    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    /** Queues listener to run on executor once the task completes (at once if it has). */
    public Task addListener(java.util.concurrent.Executor executor, TaskListenerEntry listener) {
        listeners.add(new ExecutorTask(executor, listener));
        flushIfComplete();
        return this;
    }

    /** As addListener, for the result of a successful task only. */
    public Task addSuccessListener(java.util.concurrent.Executor executor, SuccessListener listener) {
        return addListener(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        });
    }

    /** As addListener, for the exception of a failed task only. */
    public Task addFailureListener(java.util.concurrent.Executor executor, FailureListener listener) {
        return addListener(executor, task -> {
            Exception failure = task.getException();
            if (failure != null) {
                listener.onFailure(failure);
            }
        });
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
