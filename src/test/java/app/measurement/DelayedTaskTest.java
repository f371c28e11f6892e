package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.storage.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The delayed-run scheduling the upload fallback (FallbackUploadTask) rests on. */
@RunWith(RobolectricTestRunner.class)
// AppApplication is not in the build yet (README: the exclude list).
@Config(application = Application.class)
public class DelayedTaskTest {

    static final class Owner implements AppContextHolder {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public Clock getClock() {
            return null;
        }

        @Override
        public Logger2 getLogger() {
            return new Logger2("test");
        }
    }

    static final class Task extends DelayedTask {
        Task() {
            super(new Owner());
        }

        @Override
        public void runTask() {
        }
    }

    @Test
    public void scheduleArmsOneRunAndANegativeDelayOnlyCancels() {
        Task task = new Task();
        task.schedule(60000L);
        assertNotEquals(0L, task.lastRunTime);
        assertTrue(task.getHandler().hasCallbacks(task.postedRunnable));

        task.schedule(-1L);
        assertEquals(0L, task.lastRunTime);
        assertFalse(task.getHandler().hasCallbacks(task.postedRunnable));
    }
}
