package eventstore;

/**
 * Maps what the event store read (a Cursor) to a result.
 */
public interface StoreFunction {
    Object apply(Object value);
}
