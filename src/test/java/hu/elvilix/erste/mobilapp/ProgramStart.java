package hu.elvilix.erste.mobilapp;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.webkit.WebView;

import app.data.DialogHolder2;
import app.dialog.LoadingDialogTask;
import app.measurement.TaskScheduler;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.settings.LocaleManager;
import app.webview.BridgeHolder;
import app.webview.DownloadInfo;
import app.webview.JsBridge;

import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.RemoteBrowser;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;
import hu.elvilix.vica.fcm.VicaFCMService;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the program as Android starts it, with Robolectric as the host. The host
 * creates the manifest's Application (AppApplication) before the test runs; this starts the
 * launcher SplashActivity with the startup extra, and MainActivity from the intent that
 * SplashActivity hands on. MainActivity.onStart stops where a hidden name must name a system
 * service (README, "Starting the program"); {@link #stops} records each stop.
 */
public final class ProgramStart {
    public final AppApplication application;
    public final SplashActivity splash;
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    public final RemoteBrowser remote;
    public final LocalBrowser local;
    public final VicaBrowser vica;
    public final List<Throwable> stops = new ArrayList<>();

    private ProgramStart() {
        application = (AppApplication) RuntimeEnvironment.getApplication();
        splash = launch(new Intent(Intent.ACTION_MAIN).putExtra(StringTable.get(3089), "push"));
        Intent handedOn = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(MainActivity.class, handedOn).create();
        main = controller.get();
        try {
            controller.start();
        } catch (RuntimeException stop) {
            stops.add(stop);
        }
        remote = main.findViewById(2131296350);
        local = main.findViewById(2131296499);
        vica = main.findViewById(2131296720);
        idle();
    }

    public static ProgramStart start() {
        return new ProgramStart();
    }

    /** The launcher started, as Android starts it, with this intent. */
    public static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The program's singletons and push flags outlive a test in the sandbox; after this the next start makes its own. */
    public static void forget() {
        LocaleManager.instance = null;
        DeviceSession.current = null;
        AppApplication.instance = null;
        BridgeHolder.INSTANCE = null;
        DialogHolder2.dialog = null;
        LoadingDialogTask.dialogEnabled = true;
        VicaFCMService.pendingNotification = false;
        VicaFCMService.deferredNotification = false;
        VicaFCMService.messageReceived = false;
    }

    /** Runs what the main looper holds for the next two seconds; a stop there is recorded. */
    public void idle() {
        try {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        } catch (RuntimeException stop) {
            stops.add(stop);
            idle();
        }
    }

    /** The JavaScript interface object the page of this browser sees. */
    public Object bridge(WebView browser) {
        int name = browser == remote ? 7235 : browser == local ? 17864 : 3937;
        return shadowOf(browser).getJavascriptInterface(StringTable.get(name));
    }

    public String lastJs(WebView browser) {
        idle();
        return shadowOf(browser).getLastEvaluatedJavascript();
    }

    public String lastUrl(WebView browser) {
        idle();
        return shadowOf(browser).getLastLoadedUrl();
    }

    public Intent nextStarted(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The remote page says it is ready (the ready tag), which shows the remote screen. */
    public void showRemote() {
        ((JsBridge) bridge(remote)).onready(StringTable.get(10664));
        idle();
    }

    /** What the device's biometric sensor answers (ShadowBiometricManager). */
    public void sensor(boolean usable) {
        ShadowBiometricManager manager = Shadow.extract(application.getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(usable);
    }

    /** A finished download as startDownload records it, with its file in the downloads folder. */
    public File downloaded(long id, String name) throws IOException {
        DownloadInfo download = new DownloadInfo("https://bank.example/" + name, "agent");
        download.filePath = "bank" + File.separator + name;
        download.downloadId = String.valueOf(id);
        main.downloadRequests.put(id, download);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                download.filePath);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /** The stop (exception) a call on the program runs into; fails when it runs through. */
    public static Throwable stopOf(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException stop) {
            return stop;
        }
        fail("the call ran through");
        return null;
    }

    /** Whether the stop passed through method of the class named (simple name). */
    public static boolean passedThrough(Throwable stop, String className, String method) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().endsWith("." + className) && frame.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    /** The latest task of this type waiting on the main looper, or null. */
    public static <T> T posted(Class<T> type) {
        T found = null;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (type.isInstance(m.getCallback())) {
                found = type.cast(m.getCallback());
            }
        }
        return found;
    }

    /** Runs work on a measurement worker (the engine's or the client's scheduler) and waits for its result. */
    public static <T> T onWorker(TaskScheduler worker, Callable<T> work) throws Exception {
        return (T) worker.submit(work).get();
    }

    /** Milliseconds until the main looper's next task; null when nothing is queued. */
    public static Long nextTaskIn() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        return next.isZero() ? null : next.toMillis() - SystemClock.uptimeMillis();
    }

    /** What the screen holds: the activity, each browser's URL and last script, the stops. */
    public String screen() {
        idle();
        StringBuilder text = new StringBuilder("activity ").append(main.getClass().getSimpleName());
        WebView[] browsers = {local, remote, vica};
        for (WebView browser : browsers) {
            text.append('\n').append(browser.getClass().getSimpleName())
                    .append(" url=").append(shadowOf(browser).getLastLoadedUrl())
                    .append(" js=").append(shadowOf(browser).getLastEvaluatedJavascript());
        }
        for (Throwable stop : stops) {
            text.append("\nstopped: ").append(stop).append(" at ").append(stop.getStackTrace()[0]);
        }
        return text.toString();
    }
}
