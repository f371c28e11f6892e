package app.data;

import java.util.HashMap;

/** A map built from alternating keys and values: {key1, value1, key2, value2, ...}. */
public final class ResourceMap extends HashMap {
    public ResourceMap(Object[] keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(keysAndValues[i], keysAndValues[i + 1]);
        }
    }
}
