package request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a repeating capture request: its template type and its request options.
 */
public final class CaptureBuilder {
    public int templateType;
    public final Map options = new LinkedHashMap();

    public final void setOption(Object key, Object value) {
        this.options.put(key, value);
    }
}
