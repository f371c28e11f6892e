package app.config;

/**
 * A failed camera capture, with its error code (3: the camera was closed).
 */
public final class Message extends Exception {
    public final int code;

    public Message(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
