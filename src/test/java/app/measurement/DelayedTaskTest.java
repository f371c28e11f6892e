package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.storage.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelayedTaskTest {
    static final class Holder implements AppContextHolder {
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
            return null;
        }
    }

    static final class Counting extends DelayedTask {
        int runs;

        Counting() {
            super(new Holder());
        }

        @Override
        public void runTask() {
            runs++;
        }
    }

    @Test
    public void aScheduledTaskRunsOnceAfterItsDelayAndACancelledOneNever() {
        Counting scheduled = new Counting();
        Counting cancelled = new Counting();
        scheduled.schedule(1000L);
        cancelled.schedule(1000L);
        cancelled.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, scheduled.runs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, scheduled.runs);
        assertEquals(0, cancelled.runs);
    }
}
