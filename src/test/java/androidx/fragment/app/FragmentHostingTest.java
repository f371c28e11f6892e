package androidx.fragment.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.data.FragmentAnimations;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FragmentHostingTest {
    static final class Recording extends q_2 {
        final List<String> calls = new ArrayList<>();

        @Override
        public void u(android.os.Bundle state) {
            calls.add("create");
        }

        @Override
        public View v(LayoutInflater inflater, ViewGroup root) {
            calls.add("view");
            return new View(inflater.getContext());
        }

        @Override
        public void B() {
            calls.add("resume");
        }

        @Override
        public void A() {
            calls.add("pause");
        }

        @Override
        public void w() {
            calls.add("destroy");
        }
    }

    @Test
    public void committedFragmentFollowsTheActivityAndAnimatesByItsTransit() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout container = activity.findViewById(android.R.id.content);
        Recording fragment = new Recording();

        BackStackRecord add = new BackStackRecord(activity.getSupportFragmentManager());
        add.doAddOp(android.R.id.content, fragment, "camera", 2);
        add.commitInternal(false);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("create", "view", "resume"), fragment.calls);
        assertSame(fragment, activity.n().A("camera"));
        assertSame(fragment.K(), container.getChildAt(container.getChildCount() - 1));

        fragment.m0 = new p_2();
        fragment.m0.h = 4097;
        x_2 animation = FragmentAnimations.loadAnimation(activity, fragment, true, false);
        assertNotNull(animation.b);

        a_2 remove = new a_2(activity.n());
        remove.i(fragment);
        remove.d(false);
        activity.n().B();
        assertEquals(List.of("create", "view", "resume", "pause", "destroy"), fragment.calls);
        assertNull(activity.n().A("camera"));
        assertNull(fragment.g());
    }
}
