package app.config;

/**
 * A captured image handed through the capture pipeline: its value, which is applied when it is
 * taken.
 */
public interface Encoding {
    Encoding getValue();

    void apply();
}
