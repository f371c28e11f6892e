package androidx.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedStateControllerTest {

    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    @Test
    public void restoredStateIsSavedAgainAndRestoreRunsOnceWhileInitialized() {
        LifecycleRegistry lifecycle = new LifecycleRegistry();
        SavedStateRegistryController controller = new SavedStateRegistryController(() -> lifecycle);
        Bundle components = new Bundle();
        components.putBundle("c", new Bundle());
        Bundle saved = new Bundle();
        saved.putBundle(KEY, components);
        controller.performRestore(saved);
        Bundle out = new Bundle();
        controller.performSave(out);
        assertEquals(components.keySet(), out.getBundle(KEY).keySet());
        try {
            controller.performRestore(saved);
            fail("restored twice");
        } catch (IllegalStateException expected) {
        }
        lifecycle.state = State.CREATED;
        try {
            new SavedStateRegistryController(() -> lifecycle).performRestore(null);
            fail("restored after initialization");
        } catch (IllegalStateException expected) {
        }
    }
}
