package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimingTrackerTest {

    @Test
    public void samplesKeepCountMinMaxAndTheTrackerMustBeStartedToClose() {
        TimingTracker tracker = new TimingTracker("t");
        tracker.record(30);
        tracker.record(10);
        tracker.record(20);
        assertEquals(3, tracker.count);
        assertEquals(10, tracker.minValue);
        assertEquals(30, tracker.maxValue);
        assertEquals(60.0, tracker.total, 0.0);
        try {
            tracker.close();
            fail();
        } catch (IllegalStateException expected) {
        }
        tracker.start();
        tracker.close();
        assertEquals(4, tracker.count);
        // The 50th sample builds the summary and makes the shared callbacks instance.
        for (int i = 4; i < 50; i++) {
            tracker.record(1);
        }
        assertEquals(0, InputCallbacks.sInstance.mode);
    }
}
