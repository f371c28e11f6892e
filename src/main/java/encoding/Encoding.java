package encoding;

/**
 * Something open that must be closed when done with.
 */
public interface Encoding extends AutoCloseable {
}
