package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.proxy.StringTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these tests drive the code directly, not through AppApplication's start.
@Config(application = Application.class)
public class SettingsStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return context.getSharedPreferences(StringTable.get(5876), Context.MODE_PRIVATE);
    }

    @Test
    public void loadReadsTheStoredSettingsBack() {
        prefs().edit()
                .putString(StringTable.get(5877), StringTable.get(5881))
                .putBoolean(StringTable.get(5882), true)
                .putString(StringTable.get(5883), "silo-2")
                .putString(StringTable.get(5886), "font-a")
                .putString(StringTable.get(5896), "region-x")
                .commit();
        SettingsStore store = new SettingsStore();
        store.load(context);
        assertEquals(StringTable.get(5881), store.language);
        assertTrue(store.showFlag);
        assertEquals("silo-2", store.primaryValue);
        assertEquals("font-a", store.fontName);
        assertEquals("region-x", store.region);
        // Keys that were never stored take their defaults.
        assertEquals(StringTable.get(5878), store.tertiaryValue);
        assertEquals(StringTable.get(5887), store.fontFallback);
    }

    @Test
    public void defaultLanguageFollowsTheSystemLocaleAndFallsBack() {
        // Nothing stored: the default language is replaced; a system language that matches
        // neither known code becomes the fallback code.
        SettingsStore store = new SettingsStore();
        store.load(context);
        assertEquals(StringTable.get(5880), store.language);
    }
}
