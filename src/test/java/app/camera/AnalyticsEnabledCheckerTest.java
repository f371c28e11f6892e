package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.Executor;

import messaging.Sender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import platform.AppInitializer;
import platform.AppOptions;

import prefs.FeatureFlag;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsEnabledCheckerTest {

    private final Executor direct = Runnable::run;

    private AppInitializer app() {
        return new AppInitializer(RuntimeEnvironment.getApplication(), "[DEFAULT]", new AppOptions("1:2:android:3", null));
    }

    /** Without a stored setting the checker follows the app's data-collection default and waits for its changes. */
    @Test
    public void noStoredSettingFollowsDefaultAndSubscribes() {
        AppInitializer app = app();
        Sender sender = new Sender(direct);
        AnalyticsEnabledChecker checker = new AnalyticsEnabledChecker(new FirebaseInstanceId(app), sender);
        assertTrue(checker.isEnabled());
        assertEquals(1, sender.subscriptions.size());
        ((FeatureFlag) app.featureFlag.get()).enabled.set(false);
        assertFalse(checker.isEnabled());
    }
}
