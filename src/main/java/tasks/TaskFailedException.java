package tasks;

/**
 * A Task failed; its exception is the cause.
 */
public final class TaskFailedException extends RuntimeException {

    public TaskFailedException(Throwable cause) {
        super(cause);
    }
}
