package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.plugin.Plugin;
import app.plugin.PluginException;
import app.proxy.StringTable;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    public void executorRunsTasksOnItsNamedThread() throws Exception {
        ThreadPoolExecutor executor = ExecutorFactory.newExecutor();
        assertEquals(1, executor.getMaximumPoolSize());
        String name = executor.submit(() -> Thread.currentThread().getName()).get();
        assertEquals(StringTable.get(21137), name);
        executor.shutdown();
    }
}
