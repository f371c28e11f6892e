package app.webview;

import static hu.elvilix.erste.mobilapp.ProgramStart.posted;
import static hu.elvilix.erste.mobilapp.ProgramStart.stopOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import androidx.activity.b_2;

import app.data.DialogHolder2;
import app.dialog.LoadingDialogTask;
import app.proxy.StringTable;
import app.settings.LocaleManager;
import app.settings.SettingsStore;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduling.ScheduledCall;

/** The rules and branches the page jobs of PageJobsTest rest on. */
@RunWith(RobolectricTestRunner.class)
public class PageRulesTest {
    @After
    public void endProcess() {
        ProgramStart.forget();
    }

    @Test
    public void settingsSetWithoutAValueStoreTheirTableDefaults() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        SettingsStore settings = LocaleManager.getInstance().settings;
        page.setFirstRun(null);
        page.setAuthmodeSelection(null);
        page.setLastSeenOnboarding(null);
        page.setSilo(null);
        settings.showFlag = false;
        page.setStoredEid(null);
        assertEquals(StringTable.get(13902), settings.fontFallback);
        assertEquals(StringTable.get(13901), settings.fontName);
        assertEquals(StringTable.get(13903), settings.quaternaryValue);
        assertEquals(StringTable.get(13905), settings.region);
        assertEquals(StringTable.get(13906), settings.primaryValue);
        assertTrue(settings.showFlag);
    }

    @Test
    public void languageOutsideTheThreeIsStoredAsTheSecondAndAppliedOnlyWhenItChanges() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        Locale before = Locale.getDefault();
        try {
            page.setStoredLang("xx");
            assertEquals(StringTable.get(6012), LocaleManager.getInstance().settings.language);
            page.setStoredLang(StringTable.get(6012));
            assertEquals("xx", program.application.getSharedPreferences(StringTable.get(19064), 0)
                    .getString(StringTable.get(19065), null));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Another event than the ready tag leaves the start screen (the push after a ready page, as in ComponentJobsTest). */
    @Test
    public void pageReadyIgnoresOtherEvents() {
        ProgramStart program = ProgramStart.start();
        ((JsBridge) program.bridge(program.remote)).onready("other");
        program.idle();
        assertEquals(4, program.main.browserController.currentScreen);
        assertTrue(program.main.isRestoring);
    }

    @Test
    public void startVicaPassesOnlyItsChatTypesAndQueuesOnce() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.startViCA("other", "account", "status");
        assertFalse(program.main.hasIntentExtras);
        // The immediate account turns the loading dialog off at once, with nothing queued.
        LoadingDialogTask.dialogEnabled = true;
        page.startViCA(StringTable.get(13911), StringTable.get(10680), "status");
        assertFalse(LoadingDialogTask.dialogEnabled);
        assertNull(posted(ScheduledCall.class));
        page.startViCA(StringTable.get(13911), "account", "status");
        ScheduledCall queued = posted(ScheduledCall.class);
        page.startViCA(StringTable.get(13912), "account", "status");
        assertEquals(queued, posted(ScheduledCall.class));
    }

    @Test
    public void skipPushKeepsTheAppAndPrintMovesItBackFromTheRemoteScreen() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.skipPush();
        page.print();
        assertNull(posted(b_2.class));
        program.showRemote();
        page.print();
        assertEquals(23, posted(b_2.class).kind);
        assertFalse(program.main.isFinishing());
    }

    @Test
    public void eamCodeByNfcAnswersAtOnceWithoutAnAdapter() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.getEAMCode("nfc");
        BridgeTripleParamScriptRunner unsupported = posted(BridgeTripleParamScriptRunner.class);
        assertEquals(StringTable.get(10672), unsupported.firstValue);
        assertEquals(StringTable.get(17860), program.lastJs(program.remote));
        assertNull(DialogHolder2.dialog);
    }

    @Test
    public void eamCodeByNfcReportsASwitchedOffReaderAndTheButtonEndsReading() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        NfcAdapter adapter = (NfcAdapter) program.main.lifecycleHelper.holder;
        shadowOf(adapter).setEnabled(false);
        page.getEAMCode("nfc");
        assertEquals(StringTable.get(10671), posted(BridgeTripleParamScriptRunner.class).firstValue);
        shadowOf(adapter).setEnabled(true);
        page.getEAMCode("nfc");
        program.idle();
        DialogHolder2.dialog.findViewById(hu.elvilix.erste.mobilapp.R.id.dialog_ok_button).performClick();
        assertNull(DialogHolder2.dialog);
        assertFalse(shadowOf(adapter).isInReaderMode());
    }

    @Test
    public void refusedCameraIsReportedToThePage() {
        ProgramStart program = ProgramStart.start();
        ((JsBridge) program.bridge(program.remote)).getEAMCode(StringTable.get(13931));
        program.idle();
        program.main.onRequestPermissionsResult(5, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        BridgeTripleParamScriptRunner refused = posted(BridgeTripleParamScriptRunner.class);
        assertEquals(StringTable.get(15379), refused.firstValue);
        assertEquals(StringTable.get(15377), refused.secondValue);
        assertEquals(StringTable.get(17860), program.lastJs(program.remote));
        assertEquals(StringTable.get(15380), LocaleManager.getInstance().settings.denaryValue);
    }

    @Test
    public void ajaxResponseOfTheNamedViewIsNotHeardAndOtherAddressesNeedTheNetwork() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.startViCA(StringTable.get(13911), "account", "status");
        page.setAjaxResponse(StringTable.get(13883), StringTable.get(13900));
        assertTrue(program.main.hasIntentExtras);
        Throwable stop = stopOf(() -> page.setAjaxResponse("https://bank.example/a/b", "view"));
        assertTrue(stop instanceof NullPointerException);
        assertEquals("isNetworkConnected", stop.getStackTrace()[0].getMethodName());
    }
}
