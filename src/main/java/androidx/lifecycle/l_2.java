package androidx.lifecycle;

/**
 * Lifecycle.State.
 */
public enum l_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
