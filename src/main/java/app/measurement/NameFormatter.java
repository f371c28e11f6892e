package app.measurement;

import android.os.Bundle;

/**
 * Formats event, param and user property names, and events and bundles, for log lines. The names
 * are written as they are: each name method below gives its argument back unchanged.
 */
public final class NameFormatter extends GuardedComponent {
    public NameFormatter(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    public String formatEventName(String name) { return name; }
    public String formatParamName(String name) { return name; }
    public String formatUserPropertyName(String name) { return name; }
    public String formatUserProperty(String name) { return name; }
    public String formatPropertyName(String name) { return name; }
    public String formatProperty(String name) { return name; }
    public String describeUserProperty(String name) { return name; }
    public String mapName(String name) { return name; }
    public String sanitizeName(String name) { return name; }
    public String formatEvent(String name) { return name; }
    public String formatAppId(String appId) { return appId; }
    public String describe(String name) { return name; }
    public String describe(Bundle params) { return formatBundle(params); }

    /** "Bundle[{name=value, ...}]", or null for no bundle. */
    public String formatBundle(Bundle params) {
        if (params == null) {
            return null;
        }
        StringBuilder text = new StringBuilder("Bundle[{");
        for (String key : params.keySet()) {
            if (text.length() > 8) {
                text.append(", ");
            }
            text.append(formatParamName(key)).append('=').append(params.get(key));
        }
        return text.append("}]").toString();
    }

    /** "Event{origin='...', name='...', params=...}". */
    public String formatEvent(EventParcel event) {
        if (event == null) {
            return null;
        }
        return "Event{origin='" + event.origin + "', name='" + formatEventName(event.name) + "', params="
                + (event.params == null ? null : formatBundle(event.params.copyParams())) + "}";
    }
}
