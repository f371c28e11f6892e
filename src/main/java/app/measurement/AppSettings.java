package app.measurement;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Reads the measurement flags (FeatureFlags). With an app id, a value the app's remote config
 * holds for the flag's key (valueSource) wins over the flag's own value; without one, or without
 * such a value, the flag gives its supplier's value or its default. The methods below are
 * further names of these reads.
 */
public final class AppSettings extends GuardedComponent {
    /** The per-app values: the value stored for an app id and a flag key, or null. */
    public interface ValueSource {
        String getValue(String appId, String key);

        default String getString(String appId, String key) {
            return getValue(appId, key);
        }
    }

    public ValueSource valueSource = (appId, key) -> null;
    /** valueSource under a second name; it follows valueSource when that is replaced. */
    public final ValueSource source = (appId, key) -> valueSource.getValue(appId, key);

    public AppSettings(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    private String perAppValue(String appId, FlagKey flag) {
        String value = appId == null ? null : valueSource.getValue(appId, flag.key);
        return TextUtils.isEmpty(value) ? null : value;
    }

    public boolean isEnabled(String appId, FlagKey flag) {
        String value = perAppValue(appId, flag);
        return (Boolean) flag.get(value == null ? null : Boolean.valueOf("1".equals(value)));
    }

    public int getInt(String appId, FlagKey flag) {
        String value = perAppValue(appId, flag);
        try {
            return (Integer) flag.get(value == null ? null : Integer.valueOf(value));
        } catch (NumberFormatException e) {
            return (Integer) flag.get(null);
        }
    }

    public long getLong(String appId, FlagKey flag) {
        String value = perAppValue(appId, flag);
        try {
            return (Long) flag.get(value == null ? null : Long.valueOf(value));
        } catch (NumberFormatException e) {
            return (Long) flag.get(null);
        }
    }

    /** The most params an event keeps: maxEventParams, clamped to 25..100 as its readers do. */
    public int getMaxParamCount() {
        return Math.max(Math.min(getInt(null, FeatureFlags.maxEventParams), 100), 25);
    }

    /** The boolean the app's manifest meta-data holds under key; null when absent or unreadable. */
    public Boolean getBooleanSetting(String key) {
        Bundle metaData = getMetadata();
        return metaData == null || !metaData.containsKey(key) ? null : Boolean.valueOf(metaData.getBoolean(key));
    }

    /** The app's manifest meta-data; null when absent or unreadable. */
    public Bundle getMetadata() {
        try {
            ApplicationInfo info = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public Boolean getBooleanValue(String key) { return getBooleanSetting(key); }
    public Boolean getBoolean(String key) { return getBooleanSetting(key); }

    public boolean isEnabled(FlagKey flag) { return isEnabled(null, flag); }
    /** The per-app value stored for appId under key, or null. */
    public String getString(String appId, String key) { return valueSource.getString(appId, key); }
    public String getConfigValue(String appId, String key) { return getString(appId, key); }
    public String getString(String appId, FlagKey flag) { return (String) flag.get(perAppValue(appId, flag)); }
    public boolean isFlagEnabled(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean isFeatureEnabled(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean isFlagSet(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean isAppFlagEnabled(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean hasFlag(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean getFlag(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean getFlagValue(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public boolean getBoolean(String appId, FlagKey flag) { return isEnabled(appId, flag); }
    public int getFlagInt(String appId, FlagKey flag) { return getInt(appId, flag); }
    public int getIntFlag(String appId, FlagKey flag) { return getInt(appId, flag); }
    public long getLongFlag(String appId, FlagKey flag) { return getLong(appId, flag); }

    // These four read no setting: each gives its neutral value.
    public boolean isPackageSide() { return false; }
    public boolean isRestricted() { return false; }
    public boolean isTracking() { return false; }
    public boolean isDefaultEnabled() { return false; }
}
