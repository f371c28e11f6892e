package app.webview;

import static hu.elvilix.erste.mobilapp.ProgramStart.posted;
import static hu.elvilix.erste.mobilapp.ProgramStart.stopOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.data.DialogHolder;
import app.dialog.LoadingDialogTask;
import app.proxy.StringTable;
import app.push.DeviceSession;
import app.settings.LocaleManager;

import hu.elvilix.erste.mobilapp.ProgramStart;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The screen jobs, each driven from the started program. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {

    /** Each test is one process: the next one's AppApplication opens its own DeviceSession. */
    @After
    public void endProcess() {
        ProgramStart.forget();
    }

    /** File-chooser parameters as WebView hands them for an input of type file. */
    private static final class ChooserParams extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    }

    /** The page's file input opens the document picker; its result answers the page. */
    @Test
    public void theFileChooserAnswersThePageWithThePickedFile() {
        ProgramStart program = ProgramStart.start();
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = answers::add;
        WebChromeClient chrome = shadowOf(program.remote).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(program.remote, page, new ChooserParams()));
        ShadowActivity.IntentForResult picker = shadowOf(program.main).getNextStartedActivityForResult();
        assertEquals(7, picker.requestCode);
        assertEquals(StringTable.get(18888), picker.intent.getType());
        shadowOf(program.main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://docs/7")));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[] {Uri.parse("content://docs/7")}, answers.get(0));

        // Backing out of the picker answers the page with null.
        chrome.onShowFileChooser(program.remote, page, new ChooserParams());
        picker = shadowOf(program.main).getNextStartedActivityForResult();
        shadowOf(program.main).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));

        // Another request code, or a result other than OK and CANCELED, leaves the page waiting.
        chrome.onShowFileChooser(program.remote, page, new ChooserParams());
        program.main.onActivityResult(8, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/8")));
        program.main.onActivityResult(7, Activity.RESULT_FIRST_USER, null);
        assertEquals(2, answers.size());
    }

    /** A page's confirm() shows the question; the buttons answer the page's JsResult. */
    @Test
    public void aPageConfirmShowsTheQuestionAndTheButtonsAnswerThePage() {
        ProgramStart program = ProgramStart.start();
        WebChromeClient chrome = shadowOf(program.remote).getWebChromeClient();
        List<Boolean> confirmed = new ArrayList<>();
        JsResult question = new JsResult(result -> confirmed.add(result.getResult()));
        assertTrue(chrome.onJsConfirm(program.remote, "https://bank/", "Sure?", question));
        AlertDialog dialog = DialogHolder.dialog;
        assertTrue(dialog.isShowing());
        assertEquals("Sure?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        program.idle();
        // The host's JsResult keeps a cancel to itself.
        assertTrue(shadowOf(question).wasCancelled());

        JsResult alert = new JsResult(result -> confirmed.add(result.getResult()));
        assertTrue(chrome.onJsAlert(program.remote, "https://bank/", "Done", alert));
        assertTrue(DialogHolder.dialog.isShowing());
        DialogHolder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        program.idle();
        assertEquals(List.of(true), confirmed);
        assertTrue(!shadowOf(alert).wasCancelled());
    }

    /** The back and menu keys reach the page of the screen shown. */
    @Test
    public void theBackAndMenuKeysReachTheRemotePage() {
        ProgramStart program = ProgramStart.start();
        // A remote page of the first scheme (a hidden prefix) shows the remote screen; hiding the
        // keyboard then stops at the hidden input-method service name.
        Throwable stop = stopOf(() -> shadowOf(program.remote).getWebViewClient().onPageFinished(program.remote,
                StringTable.get(7291) + StringTable.get(7292) + "home"));
        assertTrue(stop instanceof NullPointerException);
        assertEquals("onHide", stop.getStackTrace()[0].getMethodName());
        assertEquals(2, program.main.browserController.currentScreen);
        program.main.onBackPressed();
        assertEquals(StringTable.get(15373), program.lastJs(program.remote));
        assertTrue(program.main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertEquals(StringTable.get(15375), program.lastJs(program.remote));
    }

    /** A certificate the remote page cannot trust cancels the load and hands its text on. */
    @Test
    public void anSslErrorCancelsTheRemoteLoadAndSendsItsTextToTheLocalPage() {
        ProgramStart program = ProgramStart.start();
        SslErrorHandler handler = new SslErrorHandler() {};
        SslError untrusted = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://bank/");
        shadowOf(program.remote).getWebViewClient().onReceivedSslError(program.remote, handler, untrusted);
        assertTrue(shadowOf(handler).wasCancelCalled());
        assertTrue(program.remote.loadFailed);
        BrowserUrlTask task = posted(BrowserUrlTask.class);
        assertEquals(program.main.getString(2131755290), task.text);
        assertEquals(1, task.owner2);
        // The local error page has a hidden name that names no page here: nothing loads.
        assertNull(program.lastUrl(program.local));
    }

    /** The keyboard opening shrinks the screen's frame and tells the remote page. */
    @Test
    public void theKeyboardOpeningShrinksTheFrameAndTellsTheRemotePage() {
        ProgramStart program = ProgramStart.start();
        View decor = program.main.getWindow().getDecorView();
        FrameLayout frame = program.main.findViewById(2131296382);
        // The keyboard covers the lower 170 of the 470 pixels.
        shadowOf(program.main.getWindowManager().getDefaultDisplay()).setHeight(300);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(300, frame.getLayoutParams().height);
        assertEquals(StringTable.get(18280), program.lastJs(program.remote));

        shadowOf(program.main.getWindowManager().getDefaultDisplay()).setHeight(470);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
    }

    /** The page's scan asks for the camera; the grant puts the camera screen up. */
    @Test
    public void theCameraScreenOpensForThePageOnceTheCameraIsAllowed() {
        ProgramStart program = ProgramStart.start();
        JsBridge page = (JsBridge) program.bridge(program.remote);
        page.getEAMCode(StringTable.get(13931));
        program.idle();
        // The scan screen will report to the page's bridge.
        assertSame(page.bridge, CameraFragment.analytics);
        ShadowActivity.PermissionsRequest asked = shadowOf(program.main).getLastRequestedPermission();
        assertEquals(5, asked.requestCode);
        ViewGroup frame = program.main.findViewById(2131296382);
        int shown = frame.getChildCount();
        program.main.onRequestPermissionsResult(5, asked.requestedPermissions, new int[] {0});
        program.idle();
        assertEquals(shown + 1, frame.getChildCount());
        assertEquals(StringTable.get(15378), LocaleManager.getInstance().settings.denaryValue);
        // The camera and the back key start when the screen resumes, and MainActivity never
        // resumes here: onResume stops at its hidden service name.
        assertTrue(!frame.getChildAt(shown).isFocusableInTouchMode());

    }

    /** The start's sync task shows the loading dialog and closes it with its result. */
    @Test
    public void theStartSyncShowsTheLoadingDialogUntilItsResultComes() {
        ProgramStart program = ProgramStart.start();
        Dialog loading = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(2131296590) != null) {
                loading = dialog;
            }
        }
        TextView message = loading.findViewById(2131296590);
        assertEquals(StringTable.get(16120), message.getText().toString());
        // The task has ended (its session stops at the unset store, README): dialog closed, the
        // tracked task gone.
        assertTrue(!loading.isShowing());
        assertNull(LoadingDialogTask.tasks.get(LoadingDialogTask.taskCounter));
    }

    /** A page link to share a number no app takes shows the error dialog; OK closes it. */
    @Test
    public void aShareLinkNoAppTakesShowsTheErrorDialog() {
        ProgramStart program = ProgramStart.start();
        shadowOf(program.application).checkActivities(true);
        String link = StringTable.get(7280) + StringTable.get(7277) + "36301234567";
        assertTrue(shadowOf(program.remote).getWebViewClient().shouldOverrideUrlLoading(program.remote, link));
        AlertDialog error = DialogHolder.dialog;
        assertTrue(error.isShowing());
        assertEquals(program.main.getString(2131755248), shadowOf(error).getMessage());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        program.idle();
        assertTrue(!error.isShowing());
    }
}
