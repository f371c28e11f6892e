package core;

/**
 * An operation that was cancelled or failed, with its cause.
 */
public final class OperationException extends Exception {
    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
