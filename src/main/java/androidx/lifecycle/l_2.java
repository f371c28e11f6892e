package androidx.lifecycle;

/**
 * R8-renamed Lifecycle.State.
 */
public enum l_2 {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
