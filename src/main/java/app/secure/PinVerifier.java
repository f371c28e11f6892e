package app.secure;

import androidx.appcompat.widget.b0_2;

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
