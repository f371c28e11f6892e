/*
 * Wraps one private SharedPreferences file whose handle initPreferences() assigns. The accessors
 * here reach the file through getPreferences(), which returns that field after ensureInitialized()
 * and ensureReady(). Typed entries built from this store and a key name, most with a default, hold
 * individual values, and isSessionExpired compares two of them. initPreferences also records
 * whether a first-run marker was already set, writes it if not, and creates the EventBatch with a
 * non-negative interval taken from a feature flag.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.emoji2.text.p_2;

import app.proxy.StringTable;

/**

Typed access to one SharedPreferences file.

Provides strongly-typed methods for reading/writing preferences:
- setStoredBoolean(Boolean) → store nullable boolean
- getStoredBoolean() → retrieve nullable boolean
- getConsentSettings() → parse consent string
- isSessionExpired(timestamp) → determine expiration
- Holds typed preference entries for times, counters, flags and texts

The preferences file name is StringTable.get(7444).
*/
public final class PreferenceStore extends GuardedComponent {

    public static final Pair DEFAULT_PAIR = new Pair(StringTable.get(7420), 0L);

    public final LongPref lastLaunchTime = new LongPref(this, StringTable.get(7421), 0L);
    public final LongPref lastPauseTime = new LongPref(this, StringTable.get(7422), 0L);
    public final LongPref lastResumeTime = new LongPref(this, StringTable.get(7423), 0L);
    public final LongPref lastStopTime = new LongPref(this, StringTable.get(7424), 0L);
    /**
     * fetchTimeout defaults to 10000 and sessionTimeout to 1800000; isSessionExpired subtracts
     * sessionTimeout from the given timestamp.
     */
    public final LongPref fetchTimeout = new LongPref(this, StringTable.get(7425), 10000L);
    public final LongPref sessionTimeout = new LongPref(this, StringTable.get(7426), 1800000L);
    public final BooleanPreference startNewSession = new BooleanPreference(this, StringTable.get(7427), true);
    public final LongPref lastVisibleTime = new LongPref(this, StringTable.get(7428), 0L);
    public final p_2 storedString = new p_2(this, StringTable.get(7429));
    public final BooleanPreference optOutFlag = new BooleanPreference(this, StringTable.get(7430), false);
    public final LongPref nextFetchTime = new LongPref(this, StringTable.get(7431), 0L);
    public final LongPref retryCount = new LongPref(this, StringTable.get(7432), 0L);
    public final LongPref lastRetryTime = new LongPref(this, StringTable.get(7433), 0L);
    public final p_2 storedLabel = new p_2(this, StringTable.get(7434));
    public final BooleanPreference debugFlag = new BooleanPreference(this, StringTable.get(7435), false);
    public final BooleanPreference developerFlag = new BooleanPreference(this, StringTable.get(7436), false);
    public final LongPref sampleCount = new LongPref(this, StringTable.get(7437), 0L);
    public final p_2 storedTag = new p_2(this, StringTable.get(7438));
    public final p_2 deepLink = new p_2(this, StringTable.get(7439));
    public final LongPref deepLinkTime = new LongPref(this, StringTable.get(7440), 0L);
    /**
     * The only entry built without a key name; ConditionalEventTask reads it through c() and
     * replaces it through h().
     */
    public final p_2 storedSnapshot = new p_2(this);
    // Each of these three is kept under this class's name and its own.
    public final LongPref installReferrerTimestamp = new LongPref(this, PreferenceStore.class.getName() + ".installReferrerTimestamp", 0L);
    public final p_2 appInstanceId = new p_2(this, PreferenceStore.class.getName() + ".appInstanceId");
    public final LongPref cleanupTime = new LongPref(this, PreferenceStore.class.getName() + ".cleanupTime", 0L);
    /**
     * Stays null until initPreferences() runs.
     */
    public SharedPreferences preferences;
    public EventBatch sessionTimer;
    public boolean firstRun;
    public String storedId;
    public long startTime;
    public boolean measurementEnabled;

    public PreferenceStore(AppContext services) {
        super(services);
    }

    public final SharedPreferences getPreferences() {
        ensureInitialized();
        ensureReady();
        return preferences;
    }

    public final Boolean getStoredBoolean() {
        ensureInitialized();
        SharedPreferences sp = getPreferences();
        String key = StringTable.get(7441);
        // Returns null when the key is absent, so callers can tell unset from false; the default
        // of true is never used because contains() was checked first.
        if (sp.contains(key)) {
            SharedPreferences sp2 = getPreferences();
            return sp2.getBoolean(key, true);
        }
        return null;
    }

    public final ConfigReader getConsentSettings() {
        ensureInitialized();
        SharedPreferences sp = getPreferences();
        String key = StringTable.get(7442);
        String default_val = StringTable.get(7443);
        // When no consent string is stored, the table default is parsed instead.
        String consent_str = sp.getString(key, default_val);
        return ConfigReader.parse(consent_str);
    }

    @Override
    public final boolean shouldSkip() {
        return true;
    }

    /**
     * Initializes shared preferences, checks first run flag, and creates EventBatch instance
     */
    public final void initPreferences() {
        preferences = getContext().getSharedPreferences(StringTable.get(7444), Context.MODE_PRIVATE);

        String flagName = StringTable.get(7445);
        // firstRun holds the marker as it was before this call: false on the very first
        // initialization and true afterwards, because the marker is written as true right below.
        firstRun = preferences.getBoolean(flagName, false);

        if (!firstRun) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(flagName, true);
            // apply() writes to disk asynchronously, while the in-memory preferences see the value
            // at once.
            editor.apply();
        }

        Long flag = (Long) FeatureFlags.batchInterval.get(null);
        // Negative flag values are clamped to 0, so -5 becomes 0 while 3000 stays 3000.
        long intervalMillis = Math.max(0, flag);

        sessionTimer = new EventBatch(this, intervalMillis);
    }

    public final void setStoredBoolean(Boolean value) {
        ensureInitialized();
        SharedPreferences.Editor editor = getPreferences().edit();
        String key = StringTable.get(7446);

        // A null value removes the key instead of storing false, which leaves the key absent.
        if (value != null) {
            editor.putBoolean(key, value);
        } else {
            editor.remove(key);
        }
        editor.apply();
    }

    // Determines if session has expired based on elapsed time and current timestamp
    public final boolean isSessionExpired(long timestamp) {
        // Expired only when timestamp minus the timeout is strictly greater than the value in
        // lastVisibleTime. With timeout 1,800,000 and stored 1,000,000, timestamp 2,800,000 is not
        // expired and 2,800,001 is.
        long timeoutInterval = sessionTimeout.getValue();
        long sessionStartTime = lastVisibleTime.getValue();
        long elapsedTime = timestamp - timeoutInterval;
        return elapsedTime > sessionStartTime;
    }

    public final void setMeasurementEnabled(boolean enabled) {
        ensureInitialized();

        Logger2 logger = getLogger();
        String message = StringTable.get(7447);
        logger.info.logValue(enabled, message);

        SharedPreferences.Editor editor = getPreferences().edit();
        String pref_key = StringTable.get(7448);
        // Written with apply(), so the call returns before the disk write finishes.
        editor.putBoolean(pref_key, enabled);
        editor.apply();
    }
}
