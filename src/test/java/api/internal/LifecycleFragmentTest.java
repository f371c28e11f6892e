package api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these tests drive the code directly, not through AppApplication's start.
@Config(application = Application.class)
public class LifecycleFragmentTest {

    /** Saves and restores its state under its key, and counts resumes. */
    static final class CountingCallback extends LifecycleCallback {
        Bundle restored;
        int resumes;

        @Override
        public void c(Bundle savedState) {
            restored = savedState;
        }

        @Override
        public void d() {
            resumes++;
        }

        @Override
        public void e(Bundle outState) {
            outState.putInt("resumes", resumes);
        }
    }

    @Test
    public void eachCallbackGetsItsOwnNestedStateBackAndTheStageIsRecorded() {
        LifecycleFragment fragment = new LifecycleFragment();
        CountingCallback first = new CountingCallback();
        CountingCallback second = new CountingCallback();
        fragment.lifecycleCallbacks.put("first", first);
        fragment.lifecycleCallbacks.put("second", second);

        fragment.B();
        fragment.B();
        second.resumes = 5;
        Bundle saved = new Bundle();
        fragment.C(saved);
        assertEquals(3, fragment.state);

        LifecycleFragment restored = new LifecycleFragment();
        CountingCallback again = new CountingCallback();
        restored.lifecycleCallbacks.put("second", again);
        restored.u(saved);
        assertEquals(5, again.restored.getInt("resumes"));
        assertEquals(2, saved.getBundle("first").getInt("resumes"));
        assertEquals(1, restored.state);

        // Created without saved state, every callback is told null.
        LifecycleFragment fresh = new LifecycleFragment();
        CountingCallback none = new CountingCallback();
        none.restored = new Bundle();
        fresh.lifecycleCallbacks.put("first", none);
        fresh.u(null);
        assertNull(none.restored);
    }
}
