package tokens;

import app.camera.AnalyticsEnabledChecker;

/**
 * Subscribed by an AnalyticsEnabledChecker that found no stored setting, for changes of the data
 * collection default.
 */
public final class TokenListener {
    public TokenListener(AnalyticsEnabledChecker checker) {
    }
}
