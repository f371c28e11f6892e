package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static hu.elvilix.erste.mobilapp.ProgramStart.nextTaskIn;
import static hu.elvilix.erste.mobilapp.ProgramStart.passedThrough;
import static hu.elvilix.erste.mobilapp.ProgramStart.posted;
import static hu.elvilix.erste.mobilapp.ProgramStart.stopOf;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.WindowInsets;

import androidx.appcompat.widget.r_2;

import app.config.xml.IntParamRequest;
import app.core2.ActionDispatcher;
import app.data.ErrorDialogs;
import app.dialog.TaskResult;
import app.login.LoginFlow;
import app.proxy.StringTable;
import app.secure.ListenerForwarder;
import app.support.BindingHandler;
import app.settings.LocaleManager;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;

import keystore.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The JavaScript-bridge jobs driven from the started program: the page's call on the
 * bridge its browser exposes, then the permission or activity result as Android delivers it, and
 * what comes back (the script evaluated in a browser, the intent started, the setting stored).
 * Where a job stops at a hidden name (README, "Starting the program"), the test asserts the stop.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {

    /** The host's contacts provider: one contact row per insert, with the platform's columns. */
    public static final class HostContacts extends ContentProvider {
        final MatrixCursor contacts = new MatrixCursor(new String[]{
                ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(contacts.getColumnNames());
            for (contacts.moveToFirst(); !contacts.isAfterLast(); contacts.moveToNext()) {
                if (contacts.getLong(0) == ContentUris.parseId(uri)) {
                    rows.addRow(new Object[]{contacts.getLong(0), contacts.getString(1)});
                }
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = contacts.getCount() + 1;
            contacts.addRow(new Object[]{id, values.getAsString(ContactsContract.Contacts.DISPLAY_NAME)});
            return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The program's singletons outlive a test in the sandbox: the next start makes its own. */
    @After
    public void forgetTheProgram() {
        ProgramStart.forget();
    }

    /** The biometric prompt: the prompt's texts and key are made, then its key store is missing. */
    @Test
    public void bioRegistrationGoesToTheBiometricPromptAndStopsAtItsKeyStore() throws Exception {
        ProgramStart program = ProgramStart.start();
        // The installed app holds USE_BIOMETRIC; the device has its AndroidKeyStore.
        shadowOf(program.application).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        AndroidKeyStoreProvider.install();
        program.sensor(true);
        JsBridge page = (JsBridge) program.bridge(program.remote);
        // The last argument picks the fingerprint mode; the prompt is prepared with a new key, and
        // the cipher asks FingerprintAuth's key store, whose type is a hidden name (none here).
        Throwable stop = stopOf(() -> page.bioReg("user", "secret", "hu", StringTable.get(10653)));
        assertTrue(stop instanceof NullPointerException);
        assertTrue(passedThrough(stop, "c_2", "b"));
        assertTrue(passedThrough(stop, "FingerprintController", "authenticate"));
        assertTrue(passedThrough(stop, "JsBridge", "onDataChanged"));
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        assertTrue(store.containsAlias(StringTable.get(18089)));
    }

    @Test
    public void bioStateIsAnsweredToTheRemotePage() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        program.sensor(true);
        page.getBioState();
        // The getBioStateResult script (SingleParamScriptRunner mode 14) with the usable sensor's status.
        assertEquals(StringTable.get(13929), posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(18112), program.lastJs(program.remote));
        page.isBioEnabled();
        // The isBioEnabled answer (mode 2: the registered flag, not registered here).
        assertEquals(StringTable.get(13877), posted(SingleParamScriptRunner.class).value);
        assertEquals(StringTable.get(18109), program.lastJs(program.remote));
    }

    @Test
    public void unlockOnPageEventAsksForTheStoredKeyAndStopsThere() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        program.sensor(true);
        // The sensor can be used: the unlock decrypts the stored key for the prompt, but the key
        // store stayed unset at reset (hidden cipher name), so decryptKey gives null.
        Throwable stop = stopOf(() -> page.enableBio(StringTable.get(10656)));
        assertTrue(stop instanceof NullPointerException);
        assertEquals("onNameSet", stop.getStackTrace()[0].getMethodName());
        assertTrue(passedThrough(stop, "BrowserController", "onAppInfo"));
        assertNull(program.lastJs(program.remote));
    }

    /**
     * The server login task: the PIN change starts the login task up to the session
     * store (SecureSocketClientTest runs the task itself against the server stand-in).
     */
    @Test
    public void pinChangeStartsTheLoginTaskAtTheAccountStore() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        Throwable stop = stopOf(() -> page.changePin("1234", "5678"));
        assertEquals("getStore", stop.getStackTrace()[0].getMethodName());
        assertTrue(passedThrough(stop, "JsBridge", "onBufferChanged"));
        // Not registered: the failure script was not sent before the store was read.
        assertNull(program.lastJs(program.remote));
    }

    @Test
    public void vicaPinEntryReachesTheVicaPagesAction() {
        ProgramStart program = ProgramStart.start();
        JsInterface page = (JsInterface) program.bridge(program.vica);
        int screen = program.main.browserController.currentScreen;
        // No PIN page is loaded in the ViCA browser: its action is the default one, which takes
        // the PIN and does nothing with it.
        page.enterPin("0", "1234");
        assertNull(program.lastJs(program.vica));
        assertNull(program.lastJs(program.remote));
        assertEquals(screen, program.main.browserController.currentScreen);
        assertTrue(stopOf(() -> page.enterPin("0", null)) instanceof NullPointerException);
    }

    @Test
    public void pinPagesRequestFlowEndsOnTheScreenAsItsVerifyFlowDoes() {
        ProgramStart program = ProgramStart.start();
        // The PIN page's answer in state 1 (BindingHandler.onSuccess) starts a request flow with
        // ActionDispatcher 28 as its listener; the page cannot reach it here (the account store
        // stop), so the flow gets the page holder PinVerifier.verify makes and is ended directly.
        r_2 holder = new r_2();
        holder.G = 1;
        holder.H = program.main;
        holder.L = program.main.actionDispatcher;
        ActionDispatcher listener = new ActionDispatcher(28,
                new BindingHandler(29, new ListenerForwarder(1, holder, "1234".toCharArray())));
        LoginFlow flow = new LoginFlow(program.main, 2);
        flow.sendRequest(0, null, listener);
        // A refused request shows its message in the screen's dialog.
        assertEquals(StringTable.get(18244), shadowOf(ErrorDialogs.currentDialog).getMessage().toString());
        flow.taskId = 7;
        flow.onResult(7, new TaskResult(new IntParamRequest(0, "")));
        // One that went through returns to the remote page and tells it.
        assertEquals(StringTable.get(2524), posted(JsEvaluator.class).script);
        program.idle();
        assertEquals(2, program.main.browserController.currentScreen);
    }

    @Test
    public void storedUserTokenIsKeptAndItsRemovalAnswered() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.saveUserToken("token-1");
        assertEquals("token-1", LocaleManager.getInstance().settings.tertiaryValue);
        // saveUserTokenResult (mode 6)
        assertEquals(StringTable.get(18105), program.lastJs(program.remote));
        page.delStoredUserToken("token-1");
        // delStoredUserTokenResult (mode 7): the stored value is not JSON, so it is kept.
        assertEquals(StringTable.get(18104), program.lastJs(program.remote));
        assertEquals("token-1", LocaleManager.getInstance().settings.tertiaryValue);
    }

    @Test
    public void clearRegistrationDeletesTheStoredKeyFirstAndStopsAtTheStore() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        Throwable stop = stopOf(page::clearRegistered);
        assertEquals("getStore", stop.getStackTrace()[0].getMethodName());
        assertTrue(passedThrough(stop, "BrowserBridge", "resetDevice"));
        assertNull(program.lastJs(program.remote));
    }

    @Test
    public void contactPickerAsksPermissionPicksAndReadsTheContact() {
        ProgramStart program = ProgramStart.start();
        HostContacts contacts = Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, "Kiss Anna");
        Uri picked = contacts.insert(ContactsContract.Contacts.CONTENT_URI, values);
        JsBridge page = (JsBridge) program.bridge(program.remote);

        page.getContact();
        ShadowActivity.PermissionsRequest request = shadowOf(program.main).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        program.main.onRequestPermissionsResult(4, request.requestedPermissions, new int[]{0});
        ShadowActivity.IntentForResult pick = shadowOf(program.main).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(StringTable.get(15381), pick.intent.getAction());

        // The picked contact's row is read by hidden column names, which the provider's
        // platform columns do not hold.
        Throwable stop = stopOf(() -> program.main.onActivityResult(4, -1, new Intent().setData(picked)));
        assertTrue(passedThrough(stop, "MainActivity", "onActivityResult"));
        assertTrue(stop instanceof CursorIndexOutOfBoundsException);
        assertTrue(stop.getMessage().contains("-1"));
    }

    @Test
    public void downloadIsHandedToTheDownloadManagerWhichIsAHiddenServiceName() {
        ProgramStart program = ProgramStart.start();
        String url = "https://bank.example/statement.pdf";
        // RemoteBrowser sorts a link only while the network is up, and asks ConnectivityManager
        // by a hidden service name: the test enters where it hands a download link (kind 57) on.
        Throwable sorting = stopOf(() -> program.remote.interceptRequest(url));
        assertEquals("isNetworkConnected", sorting.getStackTrace()[0].getMethodName());
        DownloadInfo download = new DownloadInfo(url, program.remote.userAgent);
        Throwable stop = stopOf(() -> program.remote.browserListener.onNavigationRequest(download));
        // From API 33 no permission is asked: the download starts and gets no DownloadManager.
        assertTrue(stop instanceof NullPointerException);
        assertEquals("startDownload", stop.getStackTrace()[0].getMethodName());
        assertTrue(passedThrough(stop, "ScheduledCall", "run"));
        assertSame(download, program.main.pendingDownload);
    }

    @Test
    public void openFileStartsTheViewerWithTheFileProvidersUri() throws IOException {
        ProgramStart program = ProgramStart.start();
        // A finished download as startDownload records it (the download test stops before the enqueue).
        File file = program.downloaded(7L, "statement.pdf");
        JsBridge page = (JsBridge) program.bridge(program.remote);

        page.openFile("7");
        Intent viewer = program.nextStarted(program.main);
        // The viewer intent and its content URI: as ComponentJobsTest checks them.
        assertEquals(StringTable.get(15421), viewer.getAction());
        assertEquals(file.getAbsolutePath(), viewer.getData().getPath());
        assertNull(program.main.pendingDownloadId);
    }

    @Test
    public void headerColourSchedulesTheRefreshOnEveryBridgeThatHasItsController() {
        ProgramStart program = ProgramStart.start();
        assertNull(nextTaskIn());
        ((JsBridge) program.bridge(program.remote)).setHeaderColor("#ffffff");
        assertEquals(Long.valueOf(500), nextTaskIn());
        program.idle();
        // The footer colour is not used, on any bridge.
        ((JsBridge) program.bridge(program.remote)).setFooterColor("#ffffff");
        ((JsBridge2) program.bridge(program.local)).setFooterColor("#ffffff");
        ((JsInterface) program.bridge(program.vica)).setFooterColor("#ffffff");
        assertNull(nextTaskIn());
        // The local and ViCA bridges have no controller until a page of theirs is loaded (the
        // page names are hidden), so the header colour does nothing there yet.
        ((JsBridge2) program.bridge(program.local)).setHeaderColor("#ffffff");
        ((JsInterface) program.bridge(program.vica)).setHeaderColor("#ffffff");
        assertNull(nextTaskIn());
    }

    /**
     * The page gets the heights (dp) of the host's status and navigation bars, which
     * MainActivity.onAttachedToWindow reads from the window's insets once the window is attached
     * (its resource names are hidden, so only the insets give them). Robolectric's screen shows no
     * system bars unless its SystemUi is told to, which it has no public call for.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void safeAreaInsetsAreTheHostsBarHeights() throws Exception {
        ProgramStart program = ProgramStart.start();
        hostBars("STANDARD_STATUS_BAR", "THREE_BUTTON_NAVIGATION");
        try {
            program.controller.visible();
            program.idle();
            WindowInsets host = program.main.getWindow().getDecorView().getRootWindowInsets();
            float density = program.main.getResources().getDisplayMetrics().density;
            int status = Math.round(host.getInsets(WindowInsets.Type.statusBars()).top / density);
            int navigation = Math.round(host.getInsets(WindowInsets.Type.navigationBars()).bottom / density);
            assertTrue(status > 0 && navigation > 0 && density > 1);

            ((JsBridge) program.bridge(program.remote)).getSafeAreaInset();
            ScriptRunner reply = posted(ScriptRunner.class);
            assertEquals(3, reply.mode);
            assertEquals(String.valueOf(status), reply.firstValue);
            assertEquals(String.valueOf(navigation), reply.secondValue);
            assertEquals(StringTable.get(18115), program.lastJs(program.remote));
            ((JsBridge2) program.bridge(program.local)).getSafeAreaInset();
            ((JsInterface) program.bridge(program.vica)).getSafeAreaInset();
            assertNull(program.lastJs(program.local));
            assertNull(program.lastJs(program.vica));
        } finally {
            hostBars("NO_STATUS_BAR", "NO_NAVIGATION_BAR");
        }
    }

    /** Sets the bars Robolectric's (package-private) SystemUi gives the default display's windows. */
    private static void hostBars(String statusBar, String navigationBar) throws ClassNotFoundException {
        String systemUi = "org.robolectric.shadows.SystemUi";
        Class<?> type = Class.forName(systemUi);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(type, "systemUiForDefaultDisplay"),
                "setBehavior",
                ClassParameter.from(Class.forName(systemUi + "$StatusBarBehavior"),
                        ReflectionHelpers.getStaticField(type, statusBar)),
                ClassParameter.from(Class.forName(systemUi + "$NavigationBarBehavior"),
                        ReflectionHelpers.getStaticField(type, navigationBar)));
    }
}
