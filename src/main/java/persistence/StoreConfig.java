package persistence;

/**
 * The limits of the event store: maxAge is how old, in milliseconds, a stored row may get before
 * the clean-up deletes it.
 */
public final class StoreConfig {
    public final long maxAge;

    public StoreConfig(long maxAge) {
        this.maxAge = maxAge;
    }
}
