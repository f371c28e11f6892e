package app.config;

/**
 * Told when a captured image (result) is done with.
 */
public interface Listener {
    void onResult(Encoding result);
}
