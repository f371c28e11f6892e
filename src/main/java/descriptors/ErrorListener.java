package descriptors;

/**
 * Hears of an error of a session configuration.
 */
public interface ErrorListener {
    /** The session's surface was closed; the session must be set up again. */
    int SURFACE_NEEDS_RESET = 0;

    void onError(SessionConfig config, int error);
}
