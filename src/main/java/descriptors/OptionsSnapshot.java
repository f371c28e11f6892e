package descriptors;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A frozen copy of use case options.
 */
public final class OptionsSnapshot {
    public final Map options;

    public OptionsSnapshot(Map options) {
        this.options = options;
    }

    public static OptionsSnapshot from(Map options) {
        return new OptionsSnapshot(Collections.unmodifiableMap(new LinkedHashMap(options)));
    }

    public final Object get(Object key) {
        return this.options.get(key);
    }
}
