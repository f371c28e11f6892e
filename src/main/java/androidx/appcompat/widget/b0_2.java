package androidx.appcompat.widget;

import alerts.AppDialog;
import alerts.AppDialogBuilder;
import alerts.DialogParams;
import android.content.Context;
import app.data.ErrorDialogs;
import app.secure.CallbackBundle;
import app.secure.FingerprintController;
import app.secure.ResultListener;
import app.settings.ClickDismissListener;
import app.settings.DialogCallback;
import app.webview.BrowserController;

/**
 * The main screen's holder (MainActivity.actionDispatcher), which the login, import and ViCA flows
 * report to. Its slots are untyped, as the callers read them: F the
 * running task's id (-1 none), G the browser controller, H the activity as Context, I as
 * FragmentActivity, J as BaseActivity. A flow's own page holder uses the same slots: F its id, G
 * its Context, I its result wrapper and J the screen holder it reports to.
 */
public final class b0_2 {
    public int F;
    public Object G;
    public Object H;
    public Object I;
    public Object J;

    public b0_2(Object context, Object controller, Object fragmentActivity, Object activity) {
        this.F = -1;
        this.H = context;
        this.G = controller;
        this.I = fragmentActivity;
        this.J = activity;
    }

    /**
     * The ViCA screen: 0 opens it (a push message, the in-app broadcast, or the page's
     * vicaMessages), 1 and 2 open it with the page's result status for the first or second
     * transaction type, 3 opens it for the page's vicaMessagesLoggedIn (its only way here, through
     * BrowserBridge.logout and BrowserController.onLogout; the remote page that calls it is the
     * shown screen, so there is no ViCA screen to close then).
     */
    public final void g(int action, String status) {
        BrowserController controller = (BrowserController) this.G;
        controller.switchScreen(3, true, null);
        if ((action == 1 || action == 2) && status != null) {
            controller.postVicaMessage(status);
        }
    }

    /** Shows a message dialog; its one button closes it and confirms to callback. */
    public final void m(String title, String message, String button, DialogCallback callback) {
        AppDialogBuilder builder = new AppDialogBuilder((Context) this.H);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = message;
        params.positiveText = button;
        params.positiveListener = new ClickDismissListener(callback, 0);
        AppDialog dialog = builder.create();
        dialog.setCancelable(false);
        // The button closes ErrorDialogs.currentDialog, so this one takes that place.
        if (ErrorDialogs.currentDialog != null) {
            ErrorDialogs.currentDialog.cancel();
        }
        ErrorDialogs.currentDialog = dialog;
        dialog.show();
    }

    /** Runs the biometric prompt of bundle again, for the same listener. */
    public final void resetCallback(CallbackBundle bundle) {
        ((FingerprintController) bundle.first).authenticate(1, (char[]) bundle.third, (ResultListener) bundle.second);
    }

    /** Shows the waiting screen while a flow fetches. */
    public static void a(b0_2 holder) {
        ((BrowserController) holder.G).switchScreen(4, false, null);
    }

    /** Tells the remote page the row id of an imported item. */
    public static void c(b0_2 holder, String id, DialogCallback callback) {
        ((BrowserController) holder.G).postToRemote(id);
        callback.onConfirm();
    }

    /** Tells the remote page that the entries of slot were replaced. */
    public static void e(b0_2 holder, int slot, DialogCallback callback) {
        ((BrowserController) holder.G).postToRemote(String.valueOf(slot));
        callback.onConfirm();
    }
}
