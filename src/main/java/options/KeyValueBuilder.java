package options;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects capture request settings (key to value) into a settings map.
 */
public final class KeyValueBuilder {
    public final Map options = new LinkedHashMap();

    public KeyValueBuilder(int kind) {
    }

    public final void put(Object key, Object value) {
        this.options.put(key, value);
    }

    public final Map build() {
        return Collections.unmodifiableMap(new LinkedHashMap(this.options));
    }
}
