package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import app.proxy.StringTable;
import app.push.DeviceSession;
import app.settings.LocaleManager;
import app.settings.SettingsStore;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.lang.reflect.Field;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.FlagResultTask;

/**
 * The remote, local and ViCA pages' bridge jobs (B13-B23), each driven from the started program
 * as the page calls it. A reply's values do not show in the evaluated script (the string stand-in
 * gives templates without placeholders), so the tests read them from the reply task the bridge
 * posts on the main looper, then let it run and check the template the page gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {
    /** The host keeps static fields between tests; a process Android starts has none set yet. */
    @After
    public void endProcess() {
        DeviceSession.current = null;
    }

    /** The latest task of this type waiting on the main looper. */
    static <T> T posted(Class<T> type) throws Exception {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        T found = null;
        for (Message m = (Message) head.get(queue); m != null; m = (Message) next.get(m)) {
            if (type.isInstance(m.getCallback())) {
                found = type.cast(m.getCallback());
            }
        }
        return found;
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

    @Test
    public void firstRunAndOnboardingFlagsAreStoredAndReadBack() throws Exception {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        SettingsStore settings = LocaleManager.getInstance().settings;
        page.setFirstRun("false");
        assertEquals("false", settings.fontFallback);
        assertEquals(StringTable.get(18102), program.lastJs(program.remote));
        page.getFirstRun();
        IntScriptRunner firstRun = posted(IntScriptRunner.class);
        assertEquals("false", firstRun.value);
        assertEquals(StringTable.get(18103), program.lastJs(program.remote));

        page.setLastSeenOnboarding("3");
        assertEquals("3", settings.quaternaryValue);
        assertEquals(StringTable.get(18015), program.lastJs(program.remote));
        page.getLastSeenOnboarding();
        assertEquals("3", posted(IntScriptRunner.class).value);
        assertEquals(StringTable.get(18099), program.lastJs(program.remote));
    }

    @Test
    public void authModeSiloEidAndLanguageAreStoredAndReadBack() throws Exception {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        SettingsStore settings = LocaleManager.getInstance().settings;
        page.setAuthmodeSelection("bio");
        assertEquals(StringTable.get(18098), program.lastJs(program.remote));
        page.getAuthmodeSelection();
        assertEquals("bio", posted(IntScriptRunner.class).value);
        assertEquals(StringTable.get(18100), program.lastJs(program.remote));

        page.setSilo("retail");
        page.getSilo();
        assertEquals("retail", posted(IntScriptRunner.class).value);
        assertEquals(StringTable.get(18101), program.lastJs(program.remote));

        page.setStoredEid("eid-7");
        page.getStoredEid();
        FlagResultTask eid = posted(FlagResultTask.class);
        assertTrue(eid.flag);
        assertEquals("eid-7", eid.value);
        assertEquals(StringTable.get(18124), program.lastJs(program.remote));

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
}
