package app.webview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.proxy.StringTable;
import app.settings.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadInfoTest {

    @Test
    public void theHostMapOverridesTheTypeOfTheLowerCasedExtension() {
        assertEquals(StringTable.get(18420), new DownloadInfo(null, "ua").getMimeType());
        LocaleManager.hostCache.put("pdf", "application/pdf");
        assertEquals("application/pdf", new DownloadInfo("http://host/file.PDF", "ua").getMimeType());
    }
}
