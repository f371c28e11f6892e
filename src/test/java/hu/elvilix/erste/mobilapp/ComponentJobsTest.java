package hu.elvilix.erste.mobilapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static hu.elvilix.erste.mobilapp.ProgramStart.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import app.bridge.DownloadReceiver;
import app.data.ErrorDialogs;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskResult;
import app.errors.CryptoException;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.push.SyncTask;
import app.settings.LocaleManager;
import app.webview.DownloadInfo;

import com.google.firebase.messaging.RemoteMessage;

import components.InstallTask;

import hu.elvilix.vica.fcm.VicaFCMService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Android-component jobs, each driven from the started program as
 * Android delivers it, and the rules and branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentJobsTest {

    /** Presses the only button of the dialog shown last. */
    private static void confirmLatestDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void forgetTheProgram() {
        ProgramStart.forget();
    }

    /** The Application loads the settings, makes the session current and starts its sync. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void theApplicationLoadsTheSettingsMakesTheSessionAndStartsItsSync() throws Exception {
        AppApplication application = (AppApplication) RuntimeEnvironment.getApplication();
        LocaleManager locale = LocaleManager.getInstance();
        assertSame(application, AppApplication.instance);
        assertEquals(locale.getLanguage(), locale.localeCache.get(StringTable.get(5566)));
        // reset() stops at the hidden key algorithm (README): the session is current without a
        // store, and the error dialog shows the failure.
        DeviceSession session = DeviceSession.current;
        assertNull(session.store);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(ErrorDialogs.currentDialog, dialog);
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(StringTable.get(14590)));
        // The session's sync runs; opening its database meets the missing book store.
        SyncTask sync = null;
        for (int i = 0; i < LoadingDialogTask.tasks.size(); i++) {
            Object task = LoadingDialogTask.tasks.valueAt(i);
            if (task instanceof SyncTask && ((SyncTask) task).source == session) {
                sync = (SyncTask) task;
            }
        }
        assertSame(application, sync.argument);
        TaskResult result = (TaskResult) sync.get(10, TimeUnit.SECONDS);
        assertTrue(((CryptoException) result.payload).getCause() instanceof NullPointerException);
    }

    /** A device without the secure id setting still gets the session's prefixed device id. */
    @Test
    public void aDeviceWithoutTheSecureIdSettingStillGetsADeviceId() throws Exception {
        ProgramStart.start();
        DeviceSession session = DeviceSession.current;
        session.loadDeviceId();
        assertTrue(session.deviceId.startsWith(StringTable.getString(529)));
    }

    /** Without the startup extra the launcher runs its steps 0–4, then the install check. */
    @Test
    public void theLauncherRunsItsStartupStepsThenTheInstallCheck() throws Exception {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN, Uri.parse("https://bank/deep")));
        assertEquals("https://bank/deep", splash.launchUrl);
        // The last step reported the steps' success, which started the check without a dialog.
        InstallTask check = splash.checkTask;
        assertEquals(check.taskId, splash.pendingTaskId);
        assertFalse(check.cancelable);
        // The check stops at the session's missing store (README): the splash screen stays.
        try {
            check.get(10, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException stop) {
            assertTrue(stop.getCause() instanceof NullPointerException);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A touch on the splash screen, or leaving it, cancels the running install check. */
    @Test
    public void aTouchOrLeavingTheSplashScreenCancelsTheCheck() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        InstallTask check = splash.checkTask;
        assertTrue(splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0)));
        assertSame(check, splash.checkTask);
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNull(splash.checkTask);

        ActivityController<SplashActivity> left =
                Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertNotNull(left.get().checkTask);
        left.pause().stop();
        assertNull(left.get().checkTask);
    }

    /** The install check's outcome: success hands the launch URL on, failure cancels it. */
    @Test
    public void theInstallCheckResultOpensTheMainScreenOrShowsTheError() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN, Uri.parse("https://bank/deep")));
        splash.onResult(splash.pendingTaskId, new TaskResult(0, null, null));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://bank/deep", main.getStringExtra(StringTable.get(3088)));
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, main.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);
        assertTrue(splash.isFinishing());

        splash = launch(new Intent(Intent.ACTION_MAIN));
        splash.onResult(splash.pendingTaskId, new TaskResult(3, null, "no store"));
        // The failure cancels the check and shows the error, whose button closes the app.
        assertNull(splash.checkTask);
        assertEquals(splash.getString(2131755294), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirmLatestDialog();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The startup steps' failure: code -1 retries the check on confirm, once; others close. */
    @Test
    public void aStartupFailureRetriesOnlyForCodeMinusOne() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN));
        InstallTask first = splash.checkTask;
        splash.onResult(0, new TaskResult(-1, null, "offline"));
        assertEquals("-1" + StringTable.get(3087) + "offline",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(splash.getString(2131755302),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        confirmLatestDialog();
        assertNotSame(first, splash.checkTask);
        assertEquals(splash.checkTask.taskId, splash.pendingTaskId);
        assertFalse(splash.isFinishing());
        // The retry was used up: confirming a second time closes the app.
        splash.onConfirm();
        assertTrue(splash.isFinishing());

        splash = launch(new Intent(Intent.ACTION_MAIN));
        splash.onResult(0, new TaskResult(102, null, "refused"));
        assertEquals(splash.getString(2131755294),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        confirmLatestDialog();
        assertTrue(splash.isFinishing());
    }

    /** With the startup extra every step is skipped, and the launch URL is not handed on. */
    @Test
    public void theStartupExtraSkipsTheStepsAndDropsTheLaunchUrl() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN, Uri.parse("https://bank/deep"))
                .putExtra(StringTable.get(3089), "push"));
        assertNull(splash.checkTask);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getStringExtra(StringTable.get(3088)));
        assertTrue(splash.isFinishing());
    }

    /** Stopping the main screen writes the settings to the stored preferences. */
    @Test
    public void stoppingTheMainScreenStoresTheSettings() {
        ProgramStart program = ProgramStart.start();
        LocaleManager locale = LocaleManager.getInstance();
        locale.settings.primaryValue = "silo-2";
        locale.settings.region = "region-x";
        program.controller.pause().stop();
        android.content.SharedPreferences stored =
                program.application.getSharedPreferences(StringTable.get(15391), 0);
        assertEquals("silo-2", stored.getString(StringTable.get(15394), null));
        assertEquals("region-x", stored.getString(StringTable.get(15406), null));
        assertEquals(locale.settings.language, stored.getString(StringTable.get(15392), null));
        // Stopped, the load stage goes back to 1 (onRestart moves it on before the next start).
        assertEquals(1, program.main.browserController.loadStage);
    }

    /** The main screen shows the stored language at a fixed text size, whatever the system's. */
    @Test
    public void theMainScreenUsesTheStoredLanguageAtAFixedTextSize() {
        RuntimeEnvironment.setFontScale(1.3f);
        ProgramStart program = ProgramStart.start();
        android.content.res.Configuration shown = program.main.getResources().getConfiguration();
        assertEquals(1.0f, shown.fontScale, 0f);
        // The language the application set: the loaded code (5880) is none of the three that
        // setLocale keeps (6011-6013), so it is the fallback 6012.
        assertEquals(new java.util.Locale(StringTable.get(6012)).getLanguage(), shown.getLocales().get(0).getLanguage());
        assertEquals(1.3f, program.application.getResources().getConfiguration().fontScale, 0f);
    }

    /** A granted permission 1 starts its settings screen (4, the contact picker, as BridgeJobsTest drives it). */
    @Test
    public void grantedPermissionsStartWhatWasAskedFor() {
        ProgramStart program = ProgramStart.start();
        MainActivity main = program.main;
        main.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {0});
        Intent settings = program.nextStarted(main);
        assertEquals(StringTable.get(15383), settings.getAction());
        assertEquals(Uri.parse(StringTable.get(15384)), settings.getData());
    }

    /**
     * Refusals: 1 and 6 start nothing; 2 (download) and 3 (open) drop the request and tell the
     * page, once the remote screen shows.
     */
    @Test
    public void refusedPermissionsTellThePageAndDropThePendingRequest() {
        ProgramStart program = ProgramStart.start();
        MainActivity main = program.main;
        assertEquals(4, main.browserController.currentScreen);
        main.pendingDownload = new DownloadInfo("https://bank.example/a.pdf", "agent");
        main.onRequestPermissionsResult(2, new String[] {"storage"}, new int[] {-1});
        assertNull(program.lastJs(program.remote));
        assertNull(main.pendingDownload);
        program.showRemote();
        main.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {-1});
        main.onRequestPermissionsResult(6, new String[] {"p"}, new int[] {-1});
        assertNull(program.nextStarted(main));
        assertNull(program.lastJs(program.remote));

        main.pendingDownload = new DownloadInfo("https://bank/statement.pdf", "ua");
        // An interrupted request (no results) counts as a refusal.
        main.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(main.pendingDownload);
        assertEquals(StringTable.get(18540), program.lastJs(program.remote));

        main.pendingDownloadId = "7";
        program.remote.evaluateJavascript("-", null);
        main.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {-1});
        assertNull(main.pendingDownloadId);
        assertEquals(StringTable.get(18540), program.lastJs(program.remote));
    }

    /** The download-finished broadcast reaches the receiver registered in onCreate (mode 0). */
    @Test
    public void theDownloadBroadcastReachesTheReceiverForTrackedDownloadsOnly() {
        ProgramStart program = ProgramStart.start();
        MainActivity main = program.main;
        program.showRemote();
        Intent done = new Intent(StringTable.get(15374));
        List<BroadcastReceiver> receivers = shadowOf(program.application).getReceiversForIntent(done);
        assertTrue(receivers.contains(main.startupReceiver));
        assertEquals(0, main.startupReceiver.mode);
        // A download this screen did not start, or one without an id, is ignored.
        int before = program.stops.size();
        program.application.sendBroadcast(new Intent(done).putExtra(StringTable.get(10748), 41L));
        program.application.sendBroadcast(new Intent(done));
        assertNull(program.lastJs(program.remote));
        assertEquals(before, program.stops.size());
        // A tracked one reads its status from the download service, whose name is hidden: the
        // run stops there (README).
        main.downloadRequests.put(42L, new DownloadInfo("https://bank/statement.pdf", "ua"));
        program.application.sendBroadcast(new Intent(done).putExtra(StringTable.get(10748), 42L));
        program.idle();
        assertEquals(before + 1, program.stops.size());
        assertEquals("onReceive", program.stops.get(before).getStackTrace()[0].getMethodName());
        assertNull(program.lastJs(program.remote));
    }

    /** The receiver registered in onStart (mode 1) opens the ViCA screen on its action. */
    @Test
    public void theStartReceiverOpensTheVicaScreenOnItsAction() {
        ProgramStart program = ProgramStart.start();
        MainActivity main = program.main;
        Intent registered = new Intent(StringTable.get(15388));
        DownloadReceiver receiver = main.networkReceiver;
        assertEquals(1, receiver.mode);
        assertTrue(shadowOf(program.application).getReceiversForIntent(registered).contains(receiver));
        // The action it registers and the action it compares are two table entries; the stand-in
        // gives them two tokens, so the registered broadcast changes nothing (README).
        program.application.sendBroadcast(registered);
        program.idle();
        assertEquals(4, main.browserController.currentScreen);
        // The action it compares opens the ViCA screen.
        receiver.onReceive(main, new Intent(StringTable.get(10759)));
        program.idle();
        assertEquals(3, main.browserController.currentScreen);
        assertEquals(android.view.View.VISIBLE, program.vica.getVisibility());
    }

    /** Closing the main screen takes the receiver that onStart registered off the application. */
    @Test
    public void closingTheMainScreenUnregistersTheNetworkReceiver() {
        ProgramStart program = ProgramStart.start();
        DownloadReceiver receiver = program.main.networkReceiver;
        program.controller.pause().stop().destroy();
        assertFalse(shadowOf(program.application).getReceiversForIntent(new Intent(StringTable.get(15388)))
                .contains(receiver));
    }

    /** A push message marks a notification; the main screen then opens the ViCA screen. */
    @Test
    public void aPushMessageOpensTheVicaScreenWhenTheMainScreenComesBack() {
        ProgramStart program = ProgramStart.start();
        VicaFCMService service = Robolectric.setupService(VicaFCMService.class);
        service.deliver(new RemoteMessage(Collections.singletonMap("k", "v")));
        assertTrue(VicaFCMService.pendingNotification);
        assertTrue(VicaFCMService.messageReceived);
        // onResume stops at the hidden notification service name before it reads the flag
        // (README): the notification stays pending.
        Throwable stop = ProgramStart.stopOf(() -> program.controller.resume());
        assertTrue(stop instanceof NullPointerException);
        assertEquals("onResume", stop.getStackTrace()[0].getMethodName());
        assertTrue(VicaFCMService.pendingNotification);
        // The page that loads while the screen is restored dispatches the message instead of
        // showing the remote screen, once.
        assertTrue(program.main.isRestoring);
        program.showRemote();
        assertEquals(3, program.main.browserController.currentScreen);
        assertFalse(VicaFCMService.messageReceived);
        assertFalse(program.main.isRestoring);
        // Without a new message the next ready page shows the remote screen.
        program.showRemote();
        assertEquals(2, program.main.browserController.currentScreen);
    }

    /** A downloaded file opens in a viewer through the file provider's content URI. */
    @Test
    public void aDownloadedFileOpensThroughTheFileProvidersContentUri() throws Exception {
        ProgramStart program = ProgramStart.start();
        MainActivity main = program.main;
        program.downloaded(42L, "statement.pdf");
        main.pendingDownloadId = "42";
        main.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        Intent view = program.nextStarted(main);
        assertEquals(StringTable.get(15421), view.getAction());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("hu.elvilix.erste.mobilapp.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/bank/statement.pdf"));
        assertNull(main.pendingDownloadId);
        // The provider the URI names serves that file to the viewer.
        assertNotNull(main.getContentResolver().openFileDescriptor(uri, "r"));
    }

    /** No viewer for the file: the page hears the failure. Unknown ids and missing files: nothing. */
    @Test
    public void aFileNoAppOpensIsReportedAndUnknownFilesAreSkipped() throws Exception {
        ProgramStart program = ProgramStart.start();
        MainActivity main = program.main;
        program.showRemote();
        program.downloaded(43L, "report.xyz");
        main.downloadRequests.put(44L, new DownloadInfo("https://bank/gone.pdf", "ua"));
        ((DownloadInfo) main.downloadRequests.get(44L)).filePath = "bank/gone.pdf";
        for (String id : new String[] {"40", "44"}) {
            main.pendingDownloadId = id;
            main.openDownloadedFile();
            assertNull(main.pendingDownloadId);
        }
        assertNull(program.nextStarted(main));
        assertNull(program.lastJs(program.remote));
        // The page's open call with an id that is not a number.
        main.pendingDownloadId = "statement";
        assertTrue(ProgramStart.stopOf(main::openDownloadedFile) instanceof NumberFormatException);

        shadowOf(program.application).checkActivities(true);
        main.pendingDownloadId = "43";
        main.openDownloadedFile();
        assertEquals(StringTable.get(18540), program.lastJs(program.remote));
    }
}
