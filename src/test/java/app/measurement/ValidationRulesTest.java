package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static hu.elvilix.erste.mobilapp.ProgramStart.onWorker;

import android.os.Bundle;

import app.data.LookupTables;
import app.data.TextTables;
import app.proxy.StringTable;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The event name, parameter and user property rules of EventBundleHelper, and the per-app flag
 * values AppSettings reads, on the measurement client's own AppContext. The instrumented package
 * gives these tests a sandbox of their own: the AppContext they start keeps process-wide state
 * (the manifest's app id read once) away from the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubserver")
public class ValidationRulesTest {
    /** The bundle key the first error code of an event is put under. */
    private static final String ERROR_CODE = StringTable.get(17915);

    private AppContext context;
    private EventBundleHelper helper;

    @Before
    public void setUp() {
        context = AppContext.create(RuntimeEnvironment.getApplication(), null, null);
        helper = context.eventHelper;
    }

    private static String letters(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append((char) ('a' + i % 26));
        }
        return text.toString();
    }

    @Test
    public void eventNamesAreLettersDigitsAndUnderscoresUpToFortyAndNotReserved() {
        assertEquals(0, helper.getParamNameError("purchase_2", false));
        assertEquals(0, helper.getParamNameError(letters(40), false));
        assertEquals(2, helper.getParamNameError(letters(41), false));
        assertEquals(2, helper.getParamNameError("2purchase", false));
        assertEquals(2, helper.getParamNameError("pur-chase", false));
        assertEquals(2, helper.getParamNameError("", false));
        assertEquals(13, helper.getParamNameError(EventBundleHelper.reservedPrefixes[0] + "x", false));
        assertEquals(13, helper.getParamNameError(TextTables.TABLE_FIRST[0], false));
    }

    @Test
    public void paramAndUserPropertyNamesHaveTheirOwnLimitsAndCodes() {
        assertEquals(0, helper.getUserParamNameError("_internal"));
        assertEquals(3, helper.getUserParamNameError(letters(41)));
        assertEquals(14, helper.getUserParamNameError(EventBundleHelper.reservedPrefixes[1] + "x"));
        // With sanitizing, a parameter name must start with a letter.
        assertEquals(3, helper.getEventNameError("_internal"));

        assertEquals(0, helper.getUserPropertyNameError(letters(24)));
        assertEquals(6, helper.getUserPropertyNameError(letters(25)));
        assertEquals(6, helper.getUserPropertyNameError("a b"));
        assertEquals(15, helper.getUserPropertyNameError(LookupTables.FIRST_TABLE[0]));
        assertEquals(15, helper.getUserPropertyNameError(EventBundleHelper.reservedPrefixes[2] + "x"));
    }

    @Test
    public void valueLengthsAreOneHundredForParamsAndThirtySixForUserProperties() throws Exception {
        assertEquals(0, (int) onWorker(context.scheduler, () -> helper.validateParam(null, "purchase", "item", letters(100), new Bundle(), null, false, false)));
        assertEquals(4, (int) onWorker(context.scheduler, () -> helper.validateParam(null, "purchase", "item", letters(101), new Bundle(), null, false, false)));
        // A parameter with the internal prefix may hold 256.
        String internal = StringTable.get(17916) + "item";
        assertEquals(0, (int) onWorker(context.scheduler, () -> helper.validateParam(null, "purchase", internal, letters(256), new Bundle(), null, false, false)));
        assertEquals(4, (int) onWorker(context.scheduler, () -> helper.validateParam(null, "purchase", "item", new Object(), new Bundle(), null, false, false)));

        assertEquals(0, helper.getUserPropertyError(letters(36), "level"));
        assertEquals(7, helper.getUserPropertyError(letters(37), "level"));

        assertEquals(letters(40) + StringTable.get(17892), EventBundleHelper.truncate(40, letters(41), true));
        assertNull(EventBundleHelper.truncate(40, letters(41), false));
    }

    @Test
    public void anEventKeepsTwentyFiveCountedParamsAndDropsBadOnesWithTheirCode() throws Exception {
        Bundle params = new Bundle();
        for (int i = 0; i < 30; i++) {
            params.putLong("p" + (char) ('a' + i / 10) + (char) ('a' + i % 10), i);
        }
        params.putString("_private", "not counted");
        params.putString("bad-name", "x");
        Bundle kept = onWorker(context.scheduler, () -> helper.filterParams(null, "purchase", params, Collections.emptyList(), false));

        assertFalse(kept.containsKey("bad-name"));
        assertTrue(kept.containsKey("_private"));
        int counted = 0;
        for (String key : kept.keySet()) {
            if (key.startsWith("p")) {
                counted++;
            }
        }
        assertEquals(25, counted);

        Bundle badName = new Bundle();
        badName.putString("bad-name", "x");
        assertEquals(3L, onWorker(context.scheduler, () -> helper.filterParams(null, "purchase", badName, null, false)).getLong(ERROR_CODE));

        Bundle onlyTooMany = new Bundle();
        for (int i = 0; i < 26; i++) {
            onlyTooMany.putLong("p" + (char) ('a' + i / 10) + (char) ('a' + i % 10), i);
        }
        Bundle trimmed = onWorker(context.scheduler, () -> helper.filterParams(null, "purchase", onlyTooMany, null, false));
        assertEquals(5L, trimmed.getLong(ERROR_CODE));
        assertEquals(26, trimmed.size());
    }

    @Test
    public void anAppsOwnValueWinsOnlyForThatAppAndOnlyWhenItReads() {
        AppSettings settings = context.settings;
        AppSettings.ValueSource before = settings.valueSource;
        settings.valueSource = (appId, key) -> {
            if (!"app1".equals(appId)) {
                return null;
            }
            if (key.equals(FeatureFlags.configUrlAuthority.key)) {
                return "127.0.0.1:8080";
            }
            if (key.equals(FeatureFlags.maxEventParams.key)) {
                return "40";
            }
            if (key.equals(FeatureFlags.maxEventAge.key)) {
                return "not a number";
            }
            return key.equals(FeatureFlags.consentFlag.key) ? "1" : null;
        };
        try {
            assertEquals("127.0.0.1:8080", settings.getString("app1", FeatureFlags.configUrlAuthority));
            assertEquals("", settings.getString("app2", FeatureFlags.configUrlAuthority));
            assertEquals(40, settings.getInt("app1", FeatureFlags.maxEventParams));
            assertTrue(settings.isEnabled("app1", FeatureFlags.consentFlag));
            assertFalse(settings.isEnabled("app2", FeatureFlags.consentFlag));
            // Without an app id the flag's own value is read, and a value that does not parse
            // gives it too.
            assertFalse(settings.isEnabled(FeatureFlags.consentFlag));
            assertEquals(25, settings.getMaxParamCount());
            assertEquals(0L, settings.getLong("app1", FeatureFlags.maxEventAge));
        } finally {
            settings.valueSource = before;
        }
    }
}
