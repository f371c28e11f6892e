package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Typeface;

import app.plugin.Plugin;
import app.plugin.PluginException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpersTest {

    public static final class SamplePlugin implements Plugin {
    }

    @Test
    public void pluginLoaderInstantiatesPluginsOnly() {
        assertTrue(PluginLoader.instantiate(SamplePlugin.class.getName()) instanceof SamplePlugin);
        // A class that is not there is logged and gives null.
        assertNull(PluginLoader.instantiate("app.data.NoSuchPlugin"));
        try {
            PluginLoader.instantiate(String.class.getName());
            fail();
        } catch (PluginException expected) {
        }
    }

    @Test
    public void fontRequestResultsArriveOnTheMainThread() {
        final Object[] seen = new Object[2];
        FontRequestCallback callback = new FontRequestCallback() {
            @Override
            public void onFailure(int reason) {
                seen[0] = reason;
            }

            @Override
            public void onSuccess(Typeface typeface) {
                seen[1] = typeface;
            }
        };
        callback.dispatchFailure(-3);
        callback.dispatchSuccess(Typeface.DEFAULT);
        // Both are posted, so nothing arrives before the main looper runs.
        assertNull(seen[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(-3, seen[0]);
        assertEquals(Typeface.DEFAULT, seen[1]);
    }
}
