package app.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.proxy.StringTable;
import app.push.DeviceSession;
import app.webview.JsBridge;

import hu.elvilix.erste.mobilapp.ProgramStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app/secure near-copies: of DelayedRetry/DelayedRetryAlt, AuthStatusReporter/
 * AuthStatusReporterAlt and DialogRetryTask/DialogRetryTaskAlt only AuthStatusReporterAlt is
 * constructed (the page's login through app.bridge.JsBridge and secure.AuthCallback).
 */
@RunWith(RobolectricTestRunner.class)
public class RetryJobsTest {

    /** Each start is a new process: the next start must make its own session. */
    @After
    public void endProcess() {
        ProgramStart.forget();
    }

    /**
     * A fingerprint login on a device without biometric hardware fails (error 44) and the reporter
     * hands the status to the remote page (loadRemoteWithParams; its hidden script template
     * carries no placeholder, so the status values do not show in the script).
     */
    @Test
    public void aLoginThatCannotStartReportsItsStatusToThePage() {
        ProgramStart program = ProgramStart.start();
        String statusScript = StringTable.get(18279);
        assertNotEquals(statusScript, program.lastJs(program.remote));
        ((JsBridge) program.bridge(program.remote)).bioReg("user", "pw", "hu", StringTable.get(10653));
        assertEquals(statusScript, program.lastJs(program.remote));
    }
}
