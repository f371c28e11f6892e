package checks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An unmodifiable map, filled through its Builder.
 */
public final class FeatureMap {

    private final Map map;

    private FeatureMap(Map map) {
        this.map = map;
    }

    public Object get(Object key) {
        return map.get(key);
    }

    public static final class Builder {

        private final HashMap map = new HashMap();

        public Builder put(Object key, Object value) {
            map.put(key, value);
            return this;
        }

        public FeatureMap build() {
            return new FeatureMap(Collections.unmodifiableMap(new HashMap(map)));
        }
    }
}
