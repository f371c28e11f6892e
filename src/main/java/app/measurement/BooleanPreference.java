/*
 * Wraps one boolean entry of a PreferenceStore's SharedPreferences: the first getValue reads it
 * with the default, and after that reads come from a cache that setValue updates on each write.
 */
package app.measurement;

import android.content.SharedPreferences;

import checks.Preconditions;

public final class BooleanPreference {

   public final PreferenceStore storage;
   public final String key;
   public final boolean defaultValue;
   /**
    * Set by the first getValue; until then cachedValue holds nothing read from storage.
    */
   public boolean loaded;
   public boolean cachedValue;

   public BooleanPreference(PreferenceStore storage, String key, boolean value) {
      this.storage = storage;
      Preconditions.checkNotEmpty(key);
      this.key = key;
      this.defaultValue = value;
   }

   public final void setValue(boolean enabled) {
      SharedPreferences.Editor editor = this.storage.getPreferences().edit();
      editor.putBoolean(this.key, enabled);
      // apply writes to disk in the background but updates the in-memory preferences at once, so a
      // first load after this still sees the new value.
      editor.apply();
      this.cachedValue = enabled;
   }

   public final boolean getValue() {
      if(!this.loaded) {
         this.loaded = true;
         this.cachedValue = this.storage.getPreferences().getBoolean(this.key, this.defaultValue);
      }

      return this.cachedValue;
   }

   // Further names of getValue and setValue.
   public final boolean get() {
      return getValue();
   }

   public final void set(boolean value) {
      setValue(value);
   }
}
