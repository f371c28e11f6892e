package app.config;

/**
 * A failed camera capture; the code given first (3: the camera was closed) is not kept.
 */
public final class Message extends Exception {
    public Message(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
