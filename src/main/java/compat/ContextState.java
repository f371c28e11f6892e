package compat;

/**
 * The lock that guards the per-context executors.
 */
public final class ContextState {
    public static final Object lock = new Object();

    private ContextState() {
    }
}
