package androidx.savedstate;

/**
 * Lifecycle observer that SavedStateRegistryController registers for its registry once the state
 * is restored.
 */
public final class SavedStateRegistry$1 {

    public SavedStateRegistry$1(SavedStateRegistry registry) {
    }
}
