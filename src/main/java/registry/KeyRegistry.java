package registry;

import java.util.HashMap;

/** The shared registry of ids by key; RequestThrottler falls back to it for the session id. */
public final class KeyRegistry {
    public static final KeyRegistry shared = new KeyRegistry();

    public final HashMap entries = new HashMap<>();

    /** The entry held for key, null when none. */
    public String resolve(String key) {
        return (String) entries.get(key);
    }
}
