package androidx.savedstate;

/**
 * Lifecycle observer that d_2 registers for its registry once the state is restored.
 */
public final class SavedStateRegistry$1 {

    public SavedStateRegistry$1(c_2 registry) {
    }
}
