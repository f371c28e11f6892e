package descriptors;

/**
 * The auto-focus states of a capture result that ResourcePool looks for.
 */
public enum AfState {
    PASSIVE_FOCUSED, LOCKED_FOCUSED
}
