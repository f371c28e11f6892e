package builders;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the options of a camera use case before they are frozen into an OptionsSnapshot.
 */
public final class ConfigBuilder {
    public final Map options = new LinkedHashMap();

    public ConfigBuilder(int kind) {
    }
}
