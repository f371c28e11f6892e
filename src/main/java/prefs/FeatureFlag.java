package prefs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether data collection is on by default for an app instance.
 */
public final class FeatureFlag {
    public final AtomicBoolean enabled;

    public FeatureFlag(boolean enabled) {
        this.enabled = new AtomicBoolean(enabled);
    }
}
