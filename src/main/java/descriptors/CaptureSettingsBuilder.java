package descriptors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a CaptureSettings; settings added later replace earlier ones with the same key.
 */
public final class CaptureSettingsBuilder {
    public int flags;
    public final ArrayList items = new ArrayList();
    public final Map metadata = new LinkedHashMap();

    public final void addSettings(Map settings) {
        this.metadata.putAll(settings);
    }

    public final CaptureSettings build() {
        return new CaptureSettings(new ArrayList(this.items), new LinkedHashMap(this.metadata), this.flags);
    }
}
