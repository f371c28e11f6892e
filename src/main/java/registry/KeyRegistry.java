package registry;

/** The shared registry of ids by key; RequestThrottler falls back to it for the session id. */
public final class KeyRegistry {
    public static final KeyRegistry shared = new KeyRegistry();

    /** Nothing registers an id here, so no key has an entry. */
    public String resolve(String key) {
        return null;
    }
}
