package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static hu.elvilix.erste.mobilapp.ProgramStart.posted;
import static hu.elvilix.erste.mobilapp.ProgramStart.stopOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.FrameLayout;

import app.camera2.XmlConfigLoader;
import app.data.DialogHolder;
import app.data.Strategy;
import app.dialog.LoadingDialogTask;
import app.dialog.TaskResult;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.settings.LocaleManager;
import app.shadow.CornerSize;
import app.shadow.ShadowRenderer;
import app.shadow.ShapeModel;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The rules and branches the screen jobs rest on, from the started program. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    /** Each test is one process: the next one's AppApplication opens its own DeviceSession. */
    @After
    public void endProcess() {
        ProgramStart.forget();
    }

    /** A new page dialog closes the open one; back on a confirm cancels, back on an alert does not. */
    @Test
    public void aNewPageDialogReplacesTheOpenOneAndBackCancelsOnlyAConfirm() {
        ProgramStart program = ProgramStart.start();
        ChromeClient chrome = (ChromeClient) shadowOf(program.remote).getWebChromeClient();
        List<Boolean> answers = new ArrayList<>();
        JsResult alert = new JsResult(result -> answers.add(result.getResult()));
        chrome.onJsAlert(program.remote, "https://bank/", "first", alert);
        AlertDialog first = DialogHolder.dialog;
        first.cancel();
        program.idle();
        assertFalse(shadowOf(alert).wasCancelled());
        assertSame(alert, chrome.pendingResult);

        JsResult confirm = new JsResult(result -> answers.add(result.getResult()));
        chrome.onJsConfirm(program.remote, "https://bank/", "second", confirm);
        assertFalse(first.isShowing());
        assertSame(confirm, chrome.pendingResult);
        DialogHolder.dialog.cancel();
        program.idle();
        assertTrue(shadowOf(confirm).wasCancelled());
        assertNull(chrome.pendingResult);
        assertTrue(answers.isEmpty());
    }

    /** Each SSL primary error has its own text; SSL_INVALID and later codes share the default. */
    @Test
    public void sslErrorTextsFollowThePrimaryError() {
        ProgramStart program = ProgramStart.start();
        int[] texts = {2131755289, 2131755286, 2131755287, 2131755290, 2131755285, 2131755288};
        for (int primary = 0; primary < texts.length; primary++) {
            program.main.browserController.onSslError(
                    new SslError(primary, (SslCertificate) null, "https://bank/"));
            assertEquals(program.main.getString(texts[primary]), posted(BrowserUrlTask.class).text);
            program.idle();
        }
    }

    /** A failed remote load asks for the local error page; its finish then shows the local screen. */
    @Test
    public void aFailedLoadShowsTheLocalScreenWhenItFinishes() {
        ProgramStart program = ProgramStart.start();
        shadowOf(program.remote).getWebViewClient().onReceivedError(program.remote, -2, "offline", "https://bank/");
        assertTrue(program.remote.loadFailed);
        assertEquals(1, posted(BrowserActionTask.class).owner2);
        Throwable stop = stopOf(() -> shadowOf(program.remote).getWebViewClient().onPageFinished(program.remote,
                "https://bank/"));
        assertTrue(stop instanceof NullPointerException);
        assertEquals("onHide", stop.getStackTrace()[0].getMethodName());
        assertEquals(1, program.main.browserController.currentScreen);
    }

    /** Back on the start screen and menu off the remote screen are taken but reach no page. */
    @Test
    public void keysOffThePageScreensReachNoPage() {
        ProgramStart program = ProgramStart.start();
        assertEquals(4, program.main.browserController.currentScreen);
        program.main.onBackPressed();
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        assertTrue(program.main.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        program.main.browserController.setScreen(2);
        program.remote.loadFailed = true;
        assertTrue(program.main.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        assertNull(program.lastJs(program.local));
        assertNull(program.lastJs(program.remote));
        assertNull(program.lastJs(program.vica));

        // On the ViCA screen back reaches the ViCA page.
        program.main.browserController.setScreen(3);
        program.main.onBackPressed();
        assertEquals(StringTable.get(15373), program.lastJs(program.vica));
    }

    /** A keyboard hiding 15% of the screen or less leaves the frame and tells the page nothing. */
    @Test
    public void aSmallKeyboardLeavesTheFrameAlone() {
        ProgramStart program = ProgramStart.start();
        FrameLayout frame = program.main.findViewById(2131296382);
        shadowOf(program.main.getWindowManager().getDefaultDisplay()).setHeight(400);
        program.main.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
        assertNull(program.lastJs(program.remote));
    }

    /** The dialog closes before the listener hears the result; the task leaves the tracked ones. */
    @Test
    public void theLoadingDialogClosesBeforeTheListenerAndCanBeSwitchedOff() {
        ProgramStart program = ProgramStart.start();
        List<Object> heard = new ArrayList<>();
        LoadingDialogTask task = new LoadingDialogTask(program.main, (id, result) -> {
            heard.add(id);
            heard.add(result);
            heard.add(ShadowDialog.getLatestDialog().isShowing());
        }, true) {
            @Override
            protected Object doInBackground(Object[] params) {
                return null;
            }
        };
        task.onPreExecute();
        Dialog loading = task.dialog;
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        TaskResult result = new TaskResult(0, null, null);
        task.onPostExecute(result);
        assertEquals(List.of(task.taskId, result, false), heard);
        assertNull(LoadingDialogTask.tasks.get(task.taskId));

        LoadingDialogTask.dialogEnabled = false;
        try {
            task.onPreExecute();
            assertNull(task.dialog);
        } finally {
            LoadingDialogTask.dialogEnabled = true;
        }
    }

    /**
     * Without the biometric permission the prompt is not prepared and the page hears error 44 (the
     * sensor is usable; BridgeRulesTest has the unusable sensor).
     */
    @Test
    public void withoutTheBiometricPermissionThePageHearsError44() {
        ProgramStart program = ProgramStart.start();
        program.sensor(true);
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.bioReg("anna", "pw", "hu", StringTable.get(10653));
        ParamScriptRunner told = posted(ParamScriptRunner.class);
        assertEquals(StringTable.get(19036), told.firstValue);
        assertEquals("44", told.secondValue);
    }

    /** The host table's XML names are hidden, so its parse fails: lists empty, defaults kept. */
    @Test
    public void theHostTableStartsEmptyWithItsDefaultList() {
        ProgramStart program = ProgramStart.start();
        XmlConfigLoader table = LocaleManager.getInstance().hostTable;
        assertTrue(((List<?>) table.firstItems).isEmpty());
        assertTrue(((List<?>) table.secondItems).isEmpty());
        assertEquals(17, ((List<?>) table.defaultItems).size());
        assertEquals(StringTable.get(10902), table.baseValue);
        assertSame(table.baseValue, table.altValue);
    }

    /** A rounded outline spans its bounds and cuts each corner by the corner size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRoundedOutlineSpansItsBoundsAndCutsItsCorners() {
        Path outline = new Path();
        RectF bounds = new RectF(0, 0, 100, 60);
        new ShadowRenderer().buildPath(new ShapeModel(new Strategy(), new CornerSize(0.25f, true)), 1f, bounds, null, outline);
        RectF spanned = new RectF();
        outline.computeBounds(spanned, true);
        assertEquals(bounds, spanned);
        Region inside = new Region();
        inside.setPath(outline, new Region(0, 0, 100, 60));
        assertTrue(inside.contains(50, 30));
        assertTrue(inside.contains(16, 1));
        // The 15-pixel corners are cut: their outer points lie outside.
        for (int[] corner : new int[][] {{1, 1}, {98, 1}, {1, 58}, {98, 58}}) {
            assertFalse(inside.contains(corner[0], corner[1]));
        }
    }
}
