package descriptors;

/**
 * The auto-exposure states of a capture result that ResourcePool looks for.
 */
public enum AeState {
    CONVERGED
}
