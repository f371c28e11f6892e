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
    public void withLocaleGivesAContextInThatLanguageAndOnlyANullLeavesItAlone() {
        Context context = RuntimeEnvironment.getApplication();
        Locale before = Locale.getDefault();
        try {
            assertSame(context, LocaleManager.withLocale(context, null));
            Context localized = LocaleManager.withLocale(context, "hu");
            assertEquals("hu", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertEquals("hu", Locale.getDefault().getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }
}
