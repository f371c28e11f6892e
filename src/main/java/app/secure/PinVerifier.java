package app.secure;

import android.content.Context;

import androidx.appcompat.widget.b0_2;
import androidx.appcompat.widget.r_2;

import accessibility.BiometricCallbackWrapper;
import app.login.LoginFlow;
import app.settings.DialogCallback;
import app.webview.BrowserController;

/**
 * The button of a flow screen's message dialog (b0_2.m) for the request, task or mode requestId:
 * closing the dialog, either way, and a retry hand the page back to the remote screen.
 */
public final class PinVerifier implements DialogCallback, Retryable {
    public final b0_2 flowScreen;
    public final int requestId;

    public PinVerifier(b0_2 flowScreen, int requestId) {
        this.flowScreen = flowScreen;
        this.requestId = requestId;
    }

    /**
     * Checks pin by unlocking the session with it in a type-1 login flow. The flow reports to a
     * page holder (r_2: mode requestId, the screen's Context, number, result wrapper callback, the
     * screen), so a result with code 4 reaches callback as JSON and any other one shows in this
     * screen's dialog. The forwarder keeps its own copy of pin as the key restored on report.
     */
    public final void verify(char[] pin, String number, BiometricCallbackWrapper callback) {
        Context context = (Context) this.flowScreen.H;
        r_2 page = new r_2();
        page.G = this.requestId;
        page.H = context;
        page.J = number;
        page.K = callback;
        page.L = this.flowScreen;
        new LoginFlow(context, 1).unlock(pin, new ListenerForwarder(1, page, pin.clone()));
    }

    @Override
    public final void retry() {
        ((BrowserController) this.flowScreen.G).switchScreen(2, true, null);
    }

    @Override
    public final void onConfirm() {
        this.retry();
    }

    @Override
    public final void onCancel2() {
        this.retry();
    }
}
