package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleManagerTest {

    @Test
    public void withoutALanguageTheContextAndDefaultLocaleStay() {
        Context context = RuntimeEnvironment.getApplication();
        Locale before = Locale.getDefault();
        try {
            // A language is applied by MainActivity's start (ComponentJobsTest, the stored language).
            assertSame(context, LocaleManager.withLocale(context, null));
            assertEquals(before, Locale.getDefault());
        } finally {
            Locale.setDefault(before);
        }
    }
}
