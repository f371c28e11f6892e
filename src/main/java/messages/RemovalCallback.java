package messages;

/**
 * Told of a frame ResourcePool drops from its buffer.
 */
public interface RemovalCallback {
}
