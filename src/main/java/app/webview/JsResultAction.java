/*
 * A dialog callback that finishes ChromeClient's pending JsResult. Type 0 serves alerts and only
 * confirms. Type 1 serves confirm prompts, confirming on the positive action and cancelling on the
 * negative one. Each completing path clears pendingResult, so a result is finished at most once.
 */
package app.webview;

import android.webkit.JsResult;

import app.shadow.StateHolder;

public final class JsResultAction extends StateHolder {

    public final int type;
    public final ChromeClient chromeClient;

    public JsResultAction(ChromeClient client, int type) {
        super(16);
        this.type = type;
        this.chromeClient = client;
    }

    @Override
    public final void onConfirm() {
        int type = this.type;
        ChromeClient client = this.chromeClient;
        switch (type) {
            case 0:
            // Because of default, type 1 also confirms here, so a confirm prompt's positive button
            // confirms.
            default:
                JsResult result = client.pendingResult;
                if (result != null) {
                    result.confirm();
                    client.pendingResult = null;
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        switch (this.type) {
            case 1:
                ChromeClient client = this.chromeClient;
                JsResult result = client.pendingResult;
                if (result != null) {
                    result.cancel();
                    client.pendingResult = null;
                }
                return;
            // Type 0 ignores cancel, so an alert's pendingResult stays set until a later confirm
            // or a new prompt replaces it.
            default:
                return;
        }
    }
}
