package api.internal;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LifecycleFragmentTest {
    static final class Counter extends LifecycleCallback {
        final String name;
        String restored;

        Counter(String name) {
            this.name = name;
        }

        @Override
        public void e(Bundle outState) {
            outState.putString("v", name);
        }

        @Override
        public void c(Bundle savedState) {
            restored = savedState.getString("v");
        }
    }

    @Test
    public void eachCallbackGetsItsOwnSavedStateBackOnCreate() {
        LifecycleFragment fragment = new LifecycleFragment();
        Counter first = new Counter("one");
        Counter second = new Counter("two");
        fragment.lifecycleCallbacks.put("a", first);
        fragment.lifecycleCallbacks.put("b", second);
        Bundle saved = new Bundle();
        fragment.C(saved);
        fragment.u(saved);
        assertEquals("one", first.restored);
        assertEquals("two", second.restored);
        assertEquals(1, fragment.state);
    }
}
