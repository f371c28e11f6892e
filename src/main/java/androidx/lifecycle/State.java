package androidx.lifecycle;

/**
 * Lifecycle.State.
 */
public enum State {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
