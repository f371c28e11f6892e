package n4;

/**
 * Told that what it waits for is not available.
 */
public interface Callback {
    void onUnavailable();
}
