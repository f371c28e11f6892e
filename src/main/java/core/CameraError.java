package core;

/**
 * A camera operation that could not complete.
 */
public final class CameraError extends Exception {
    public CameraError(String message) {
        super(message);
    }
}
