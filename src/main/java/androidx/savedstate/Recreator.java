package androidx.savedstate;

/**
 * Lifecycle observer that SavedStateRegistryController registers on the owner's lifecycle before
 * restoring its state.
 */
public final class Recreator {

    public Recreator(SavedStateRegistryOwner owner) {
    }
}
