/*
 * Caches one long preference: the first getValue reads it from the store's SharedPreferences under
 * key, falling back to defaultValue, and setValue writes the new value through and updates the
 * cache.
 */
package app.measurement;

import android.content.SharedPreferences;

import checks.Preconditions;

public final class LongPref {
    public final String key;
    public final long defaultValue;
    public final PreferenceStore prefs;
    public boolean loaded;
    public long cachedValue;

    public LongPref(PreferenceStore preferenceStore, String key, long defaultValue) {
        this.prefs = preferenceStore;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // The store is read at most once, so later changes made outside setValue are not seen.
        if (!loaded) {
            loaded = true;
            cachedValue = prefs.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void setValue(long reportId) {
        SharedPreferences.Editor edit = prefs.getPreferences().edit();
        edit.putLong(key, reportId);
        edit.apply();
        // apply writes to disk asynchronously, but the cache is updated immediately.
        cachedValue = reportId;
    }

    // Further names of getValue and setValue.
    public final long get() {
        return getValue();
    }

    public final void set(long value) {
        setValue(value);
    }
}
