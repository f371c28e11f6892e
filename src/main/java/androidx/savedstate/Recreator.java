package androidx.savedstate;

/**
 * Lifecycle observer that d_2 registers on the owner's lifecycle before restoring its state.
 */
public final class Recreator {

    public Recreator(e_2 owner) {
    }
}
