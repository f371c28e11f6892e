package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.proxy.StringTable;

import com.google.firebase.iid.FirebaseInstanceId;

import hu.elvilix.erste.mobilapp.ProgramStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.AppInitializer;

/**
 * The token refresh: the program's default app instance, its instance id starting the token
 * sync (TokenRefreshTask), and the data-collection rule that gates it.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshJobsTest {

    /** Each start is a new process: the next start must make its own session. */
    @After
    public void endProcess() {
        ProgramStart.forget();
    }

    /**
     * A new instance id with no stored token starts the sync; the sync task stops where it asks
     * for the power service by its hidden name (README, "Starting the program").
     */
    @Test
    public void aNewInstanceIdStartsTheTokenSync() {
        ProgramStart program = ProgramStart.start();
        AppInitializer app = AppInitializer.getInstance();
        assertEquals(program.application, app.context);
        Throwable stop = ProgramStart.stopOf(() -> FirebaseInstanceId.getInstance(app));
        assertTrue(stop instanceof NullPointerException);
        assertEquals(TokenRefreshTask.class.getName(), stop.getStackTrace()[0].getClassName());
        assertEquals("<init>", stop.getStackTrace()[0].getMethodName());
        assertTrue(ProgramStart.passedThrough(stop, "FirebaseInstanceId", "startSync"));
    }

    /** With data collection turned off in the app's setting, no sync is started. */
    @Test
    public void noSyncWhenDataCollectionIsOff() {
        ProgramStart program = ProgramStart.start();
        program.application.getSharedPreferences(StringTable.get(4327), 0).edit()
                .putBoolean(StringTable.get(4328), false).commit();
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance(AppInitializer.getInstance());
        assertFalse(instanceId.g);
    }
}
