package tasks;

/**
 * The producer side of a Task (Play services' TaskCompletionSource): completes task with a result
 * or an exception.
 */
public final class ErrorReporter {

    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
