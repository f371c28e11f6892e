package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static hu.elvilix.erste.mobilapp.ProgramStart.posted;
import static hu.elvilix.erste.mobilapp.ProgramStart.stopOf;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import app.books.Book;
import app.data.DialogHolder2;
import app.dialog.LoadingDialogTask;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.secure.ItemFetchTask;
import app.secure.PinVerifier;
import app.settings.LocaleManager;
import app.settings.SettingsStore;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.util.Locale;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import scheduling.ScheduledCall;

import tasks.FlagResultTask;

/**
 * The remote, local and ViCA pages' bridge jobs, each driven from the started program
 * as the page calls it. A reply's values do not show in the evaluated script (the string stand-in
 * gives templates without placeholders), so the tests read them from the reply task the bridge
 * posts on the main looper, then let it run and check the template the page gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {
    /** The host keeps static fields between tests; a process Android starts has none set yet. */
    @After
    public void endProcess() {
        ProgramStart.forget();
    }

    @Test
    public void appInfoReachesTheRemotePage() throws Exception {
        ProgramStart program = ProgramStart.start();
        ((JsBridge) program.bridge(program.remote)).getAppInfo();
        ScriptRunner reply = posted(ScriptRunner.class);
        assertEquals(2, reply.mode);
        assertEquals(StringTable.get(13922), reply.firstValue);
        String info = reply.secondValue;
        assertTrue(info.startsWith(StringTable.get(13919)) && info.endsWith(StringTable.get(13923)));
        JSONObject json = new JSONObject(info.substring(7, info.length() - 7));
        assertEquals(DeviceSession.getDeviceInfo(), json.get(StringTable.get(13920)));
        assertEquals(DeviceSession.current.getAppVersion(), json.opt(StringTable.get(13921)));
        assertEquals(StringTable.get(18116), program.lastJs(program.remote));
    }

    /** The page sets a value (reply setScript), then gets it: the reply carries it (getScript). */
    static void assertReadBack(ProgramStart program, Consumer<String> set, Runnable get, String value,
            int setScript, int getScript) {
        set.accept(value);
        assertEquals(StringTable.get(setScript), program.lastJs(program.remote));
        get.run();
        assertEquals(value, posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(getScript), program.lastJs(program.remote));
    }

    @Test
    public void firstRunAndOnboardingFlagsAreStoredAndReadBack() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        assertReadBack(program, page::setFirstRun, page::getFirstRun, "false", 18102, 18103);
        assertReadBack(program, page::setLastSeenOnboarding, page::getLastSeenOnboarding, "3", 18015, 18099);
        assertEquals("3", LocaleManager.getInstance().settings.quaternaryValue);
    }

    @Test
    public void authModeSiloEidAndLanguageAreStoredAndReadBack() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        SettingsStore settings = LocaleManager.getInstance().settings;
        assertReadBack(program, page::setAuthmodeSelection, page::getAuthmodeSelection, "bio", 18098, 18100);
        page.setSilo("retail");
        page.getSilo();
        assertEquals("retail", posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(18101), program.lastJs(program.remote));

        page.setStoredEid("eid-7");
        page.getStoredEid();
        FlagResultTask eid = posted(FlagResultTask.class);
        assertTrue(eid.flag);
        assertEquals("eid-7", eid.value);
        assertEquals(StringTable.get(18126), program.lastJs(program.remote));

        Locale before = Locale.getDefault();
        try {
            page.setStoredLang(StringTable.get(6011));
            assertEquals(StringTable.get(6011), settings.language);
            assertEquals(StringTable.get(6011), program.application.getSharedPreferences(StringTable.get(19064), 0)
                    .getString(StringTable.get(19065), null));
            assertEquals(StringTable.get(6011), Locale.getDefault().getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void remotePageReadyShowsTheRemoteScreen() {
        ProgramStart program = ProgramStart.start();
        BrowserController controller = program.main.browserController;
        assertEquals(4, controller.currentScreen);
        ((JsBridge) program.bridge(program.remote)).onready(StringTable.get(10664));
        program.idle();
        assertEquals(2, controller.currentScreen);
        assertEquals(0, program.remote.getVisibility());
        assertFalse(program.main.isRestoring);
        // The local and ViCA pages' bridges have no owner (no page of theirs was loaded): their
        // ready call changes nothing.
        ((JsBridge2) program.bridge(program.local)).onready("x");
        ((JsInterface) program.bridge(program.vica)).onready("x");
        ((JsInterface) program.bridge(program.vica)).getVersion();
        program.idle();
        assertEquals(2, controller.currentScreen);
        assertNull(program.lastJs(program.vica));
    }

    @Test
    public void vicaChatScreenOpensFromTheRemotePageLoggedOutAndIn() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        BrowserController controller = program.main.browserController;
        page.vicaMessages();
        program.idle();
        assertEquals(3, controller.currentScreen);
        assertEquals(0, program.vica.getVisibility());
        page.onready(StringTable.get(10664));
        program.idle();
        assertEquals(2, controller.currentScreen);
        page.vicaMessagesLoggedIn();
        assertEquals(StringTable.get(13918), posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(18108), program.lastJs(program.remote));
        assertEquals(3, controller.currentScreen);

        // A chat of the first type (not immediate) is dispatched once, after a delay.
        page.startViCA(StringTable.get(13911), "account", "status");
        assertEquals(StringTable.get(13911), posted(ScheduledCall.class).analytics);
        assertTrue(program.main.hasIntentExtras);
        LoadingDialogTask.dialogEnabled = true;
        program.idle();
        assertFalse(LoadingDialogTask.dialogEnabled);
    }

    @Test
    public void pkmsLogoutParamsCarryTheStoredEid() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.setStoredEid("eid-7");
        page.getPkmsLogoutParams();
        ScriptRunner reply = posted(ScriptRunner.class);
        assertEquals(4, reply.mode);
        assertEquals(LocaleManager.getInstance().hostTable.baseValue, reply.firstValue);
        assertEquals("eid-7", reply.secondValue);
        assertEquals(StringTable.get(18123), program.lastJs(program.remote));
    }

    @Test
    public void closeAppFinishesTheActivity() {
        ProgramStart program = ProgramStart.start();
        ((JsBridge) program.bridge(program.remote)).closeApp();
        assertTrue(program.main.isFinishing());
    }

    @Test
    public void callbackUrlAndVicaMessagesLinkOpenInAnotherApp() {
        ProgramStart program = ProgramStart.start();
        ((JsBridge) program.bridge(program.remote)).openCallbackURL("https://bank.example/back?id=1");
        Intent view = program.nextStarted(program.main);
        assertEquals(StringTable.get(10676), view.getAction());
        assertEquals("https://bank.example/back?id=1", view.getDataString());

        // A one-message ViCA page's bridge (nothing in the tree hands it on: it is set as the
        // page load of DispatchTask 18 sets it); the page's openUrl opens the message's link.
        Book message = new Book();
        message.images.put("hu", "https://bank.example/m/1");
        ((JsInterface) program.bridge(program.vica)).bridge = new ItemFetchTask(program.main.browserController,
                message, new PinVerifier(program.main.actionDispatcher, 0));
        ((JsInterface) program.bridge(program.vica)).openUrl("x");
        view = program.nextStarted(program.main);
        assertEquals(StringTable.get(10676), view.getAction());
        assertEquals("https://bank.example/m/1", view.getDataString());
    }

    @Test
    public void eamCodeByNfcShowsThePromptAndReadsOneTag() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ProgramStart program = ProgramStart.start();
        NfcAdapter adapter = (NfcAdapter) program.main.lifecycleHelper.holder;
        shadowOf(adapter).setEnabled(true);
        ((JsBridge) program.bridge(program.remote)).getEAMCode("nfc");
        program.idle();
        assertTrue(DialogHolder2.dialog.isShowing());
        assertTrue(shadowOf(adapter).isInReaderMode());
        // A tag reaches the reader; it stops where the vibrator is asked for by its hidden name.
        Throwable stop = stopOf(() -> shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag()));
        assertTrue(stop instanceof NullPointerException);
        assertEquals("onTagDiscovered", stop.getStackTrace()[0].getMethodName());
    }

    @Test
    public void profileSsidAndProfileNameRepliesReachTheRemotePage() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.getProfile();
        BridgeTripleParamScriptRunner profile = posted(BridgeTripleParamScriptRunner.class);
        assertEquals(StringTable.get(13874), profile.firstValue);
        assertEquals(StringTable.get(17859), program.lastJs(program.remote));
        page.getSSID();
        assertEquals(DeviceSession.current.deviceId, posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(18107), program.lastJs(program.remote));
        page.setProfileName("Anna", "Kis");
        assertEquals(StringTable.get(13904), posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(18106), program.lastJs(program.remote));
        // A page address of the first kind is sorted without the network and ends the pending
        // start: the ready page is heard (onShow clears the flag startViCA set).
        page.startViCA(StringTable.get(13912), "account", "status");
        page.setAjaxResponse(StringTable.get(13883) + "?a=b", "view");
        assertFalse(program.main.hasIntentExtras);
    }
}
