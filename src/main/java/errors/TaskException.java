package errors;

/**
 * A task's call failed with a runtime exception, which is the cause.
 */
public final class TaskException extends Exception {

    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
