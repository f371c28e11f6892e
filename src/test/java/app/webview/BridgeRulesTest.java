package app.webview;

import static hu.elvilix.erste.mobilapp.ProgramStart.nextTaskIn;
import static hu.elvilix.erste.mobilapp.ProgramStart.passedThrough;
import static hu.elvilix.erste.mobilapp.ProgramStart.posted;
import static hu.elvilix.erste.mobilapp.ProgramStart.stopOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import app.measurement.TaskRunnable;
import app.proxy.StringTable;
import app.secure.FingerprintController;
import app.secure.ResultListener;
import app.settings.LocaleManager;

import hu.elvilix.erste.mobilapp.MainActivity;
import hu.elvilix.erste.mobilapp.ProgramStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The rules and branches the bridge jobs rest on: request codes, refusals, empty fields. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRulesTest {
    @After
    public void forgetTheProgram() {
        ProgramStart.forget();
    }

    /** Remembers the last outcome a prompt reported. */
    static final class Outcome implements ResultListener {
        String last;

        @Override
        public void onFinish() { last = "finish"; }

        @Override
        public void onComplete() { last = "complete"; }

        @Override
        public void onError(int errCode) { last = "error " + errCode; }

        @Override
        public void onCancel() { last = "cancel"; }
    }

    /** A second prompt of one controller reports to its own listener, not to the first one's. */
    @Test
    public void aSecondPromptReportsToItsOwnListener() {
        ProgramStart program = ProgramStart.start();
        program.sensor(false);
        FingerprintController controller = new FingerprintController(program.main, program.main, program.main);
        Outcome first = new Outcome();
        Outcome second = new Outcome();
        controller.authenticate(2, "1234".toCharArray(), first);
        controller.authenticate(2, "5678".toCharArray(), second);
        assertEquals("error 44", second.last);
        controller.dialog.callback.onAuthenticated();
        assertEquals("complete", second.last);
        assertEquals("error 44", first.last);
    }

    /** Whether the contact picker was started (the permission requests are started too). */
    static boolean pickerStarted(MainActivity main) {
        boolean picker = false;
        for (ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult(); started != null;
                started = shadowOf(main).getNextStartedActivityForResult()) {
            picker |= StringTable.get(15381).equals(started.intent.getAction());
        }
        return picker;
    }

    /**
     * The contact reply (getContactResult, TaskRunnable case 3) comes at once on a second ask, on
     * the refusal, and on a cancelled pick, each time without a picker.
     */
    @Test
    public void contactReplyComesOnSecondAskRefusalAndCancelWithoutAPick() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.getContact();
        // The first ask records the asked flag of kind 4 before requesting.
        assertEquals(StringTable.get(19049), LocaleManager.getInstance().settings.septenaryValue);
        assertEquals(4, shadowOf(program.main).getLastRequestedPermission().requestCode);
        pickerStarted(program.main);
        assertNull(program.lastJs(program.remote));
        // The second ask answers the refusal at once.
        page.getContact();
        assertEquals(StringTable.get(10736), program.lastJs(program.remote));
        assertTrue(!pickerStarted(program.main));

        // The refusal of the first ask answers with the refusal's values.
        program.main.onRequestPermissionsResult(4, new String[]{StringTable.get(18503)}, new int[]{-1});
        assertEquals(StringTable.get(15382), posted(TaskRunnable.class).arg1);
        assertEquals(StringTable.get(10736), program.lastJs(program.remote));
        assertTrue(!pickerStarted(program.main));

        // A cancelled pick (result 0) answers with the cancel status.
        program.main.onActivityResult(4, 0, null);
        assertEquals(StringTable.get(15368), posted(TaskRunnable.class).arg1);
        assertEquals(StringTable.get(10736), program.lastJs(program.remote));
    }

    @Test
    public void bioRegistrationWithoutAUsableSensorReportsTheErrorAndOtherModesLogIn() {
        ProgramStart program = ProgramStart.start();
        program.sensor(false);
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.bioReg("user", "secret", "hu", StringTable.get(10653));
        // AuthStatusReporterAlt.onError (code 44) → loadRemoteWithParams (ParamScriptRunner 0).
        assertEquals(StringTable.get(18279), program.lastJs(program.remote));

        // Any other mode logs in with the cached token, which is read from the store.
        Throwable stop = stopOf(() -> page.bioReg("user", "secret", "hu", "password"));
        assertEquals("getStore", stop.getStackTrace()[0].getMethodName());
        assertTrue(passedThrough(stop, "AppApplication", "getCachedToken"));
        // isRegistered reads the store too.
        stop = stopOf(page::isRegistered);
        assertTrue(passedThrough(stop, "BrowserBridge", "loadTokenStatus"));
    }

    @Test
    public void pageEventsWithoutTheSensorOrWithAnotherKeyLoadTheRemoteUrl() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        program.sensor(false);
        page.enableBio(StringTable.get(10656));
        // BrowserController.loadRemoteUrl (JsEvaluator 0).
        assertEquals(StringTable.get(18132), program.lastJs(program.remote));

        SharedPreferences prefs = program.application.getSharedPreferences(StringTable.get(10658), Context.MODE_PRIVATE);
        prefs.edit().putInt(StringTable.get(10659), 3).commit();
        ((JsBridge) program.bridge(program.remote)).enableBio("other");
        assertEquals(0, prefs.getInt(StringTable.get(10659), -1));
        assertEquals(StringTable.get(18132), program.lastJs(program.remote));
    }

    @Test
    public void pinChangeOfARegisteredDeviceSendsTheFailureScriptAndStopsBeforeTheStore() {
        ProgramStart program = ProgramStart.start();
        program.application.getSharedPreferences(StringTable.get(530), Context.MODE_PRIVATE).edit()
                .putInt(StringTable.get(531), 1).commit();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        // The store is not read, so no login task starts: the call runs through.
        page.changePin("1234", "5678");
        // loadRemoteAjax (TripleParamScriptRunner 0).
        String ajax = program.lastJs(program.remote);
        assertEquals(StringTable.get(18095), ajax);
    }

    @Test
    public void storedTokenIsClearedOnlyWhenTheStoredSubjectMatches() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        String stored = "{\"" + StringTable.get(13913) + "\":\"token-1\"}";
        page.saveUserToken(stored);
        page.delStoredUserToken("token-2");
        assertEquals(stored, LocaleManager.getInstance().settings.tertiaryValue);
        page.delStoredUserToken("token-1");
        assertEquals(StringTable.get(13914), LocaleManager.getInstance().settings.tertiaryValue);
        assertEquals(StringTable.get(18104), program.lastJs(program.remote));

        // A null token stores the default; the stored tokens' answer is built from hidden
        // brackets (no valid JSON), so nothing is evaluated.
        page.saveUserToken(null);
        assertEquals(StringTable.get(13881), LocaleManager.getInstance().settings.tertiaryValue);
        program.idle();
        page.getStoredUserTokens();
        program.idle();
        assertEquals(StringTable.get(18105), program.lastJs(program.remote));
    }

    @Test
    public void aLoadedLocalPageHasItsControllerForColourAndInsets() {
        ProgramStart program = ProgramStart.start();
        BrowserController controller = program.main.browserController;
        // The local start page asked for by the name the local browser knows it by.
        program.local.loadPage(StringTable.get(17877),
                new JsonResultTask(new BrowserActionTask(controller, 2), controller, 0));
        assertEquals(StringTable.get(17878), program.lastUrl(program.local));
        JsBridge2 page = (JsBridge2) program.bridge(program.local);
        assertSame(controller, page.bridge.owner);

        page.setHeaderColor("#ffffff");
        assertEquals(Long.valueOf(500), nextTaskIn());
        // The insets script (DispatchTask 19) in the local page, for both calls.
        page.getSafeAreaInset();
        assertEquals(StringTable.get(8095), program.lastJs(program.local));
        page.getSafeAreaInsetResult("24", "48");
        assertEquals(StringTable.get(8095), program.lastJs(program.local));
        // Any other page name leaves the bridge without a controller.
        program.local.loadPage("other", null);
        assertNull(((JsBridge2) program.bridge(program.local)).bridge.owner);
    }
}
