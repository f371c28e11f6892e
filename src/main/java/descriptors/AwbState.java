package descriptors;

/**
 * The auto-white-balance states of a capture result that ResourcePool looks for.
 */
public enum AwbState {
    CONVERGED
}
