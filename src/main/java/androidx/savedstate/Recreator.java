package androidx.savedstate;

/**
 * Lifecycle observer that d_2 registers on the owner's lifecycle before restoring its state.
 */
public final class Recreator {

    public final e_2 owner;

    public Recreator(e_2 owner) {
        this.owner = owner;
    }
}
