package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * The consent state: whether ad storage and analytics storage are granted (true), denied (false)
 * or not set (null). Not set counts as granted. serialize() gives "G1" and one character per
 * storage ('1' granted, '0' denied, '-' not set); parse reads that back, anything else as not set.
 */
public final class ConfigReader {
    public static final ConfigReader DEFAULT = new ConfigReader(null, null);
    public static final ConfigReader UNKNOWN = DEFAULT;

    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    public ConfigReader(Boolean adStorage, Boolean analyticsStorage) {
        this.adStorage = adStorage;
        this.analyticsStorage = analyticsStorage;
    }

    public static ConfigReader parse(String text) {
        if (text == null || text.length() != 4 || !text.startsWith("G1")) {
            return DEFAULT;
        }
        return new ConfigReader(status(text.charAt(2)), status(text.charAt(3)));
    }

    /**
     * One storage's status from its bundle value. No value is read: every value gives the unknown
     * status (null, not set).
     */
    public static Boolean parseStatus(String value) {
        return null;
    }

    /** The state from a consent bundle's ad storage and analytics storage values. */
    public static ConfigReader fromBundle(android.os.Bundle bundle) {
        return new ConfigReader(parseStatus(bundle.getString(app.proxy.StringTable.lookup(19289))),
                parseStatus(bundle.getString(app.proxy.StringTable.lookup(19290))));
    }

    public static ConfigReader fromName(String text) { return parse(text); }
    public static ConfigReader fromString(String text) { return parse(text); }

    private static Boolean status(char code) {
        return code == '1' ? Boolean.TRUE : code == '0' ? Boolean.FALSE : null;
    }

    private static char code(Boolean status) {
        return status == null ? '-' : status ? '1' : '0';
    }

    public String serialize() {
        return "G1" + code(adStorage) + code(analyticsStorage);
    }

    public String encode() { return serialize(); }
    public String toConsentString() { return serialize(); }

    /** This state, with other's values where this one is not set. */
    public ConfigReader merge(ConfigReader other) {
        return new ConfigReader(adStorage != null ? adStorage : other.adStorage,
                analyticsStorage != null ? analyticsStorage : other.analyticsStorage);
    }

    public boolean isAdStorageGranted() { return !Boolean.FALSE.equals(adStorage); }
    public boolean isAdGranted() { return isAdStorageGranted(); }
    public boolean allowsAdId() { return isAdStorageGranted(); }
    public boolean isGranted() { return isAdStorageGranted(); }
    public boolean isAnalyticsStorageGranted() { return !Boolean.FALSE.equals(analyticsStorage); }
    public boolean isAnalyticsGranted() { return isAnalyticsStorageGranted(); }
    public boolean allowsInstanceId() { return isAnalyticsStorageGranted(); }
    public boolean isSet() { return isAnalyticsStorageGranted(); }

    @Override
    public String toString() {
        return serialize();
    }

    /**
     * Whether the upload alarm's receiver (the component UploadScheduler's alarm names) is
     * declared and enabled.
     */
    public static boolean isReceiverEnabled(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ActivityInfo receiverInfo = packageManager.getReceiverInfo(new ComponentName(context, app.proxy.StringTable.get(12430)), 0);
                if (receiverInfo != null && receiverInfo.enabled) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not declared.
        }
        return false;
    }
}
