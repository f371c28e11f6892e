/*
 * Bridge action holding a screen holder and an attempt number. When the page is ready, it switches
 * the browser to screen 3 with false, using an ExternalHandle built from code 29 and this task.
 * The ready value is ignored.
 */
package app.secure;

import androidx.appcompat.widget.b0_2;

import handlers.ExternalHandle;
import app.webview.BridgeAction;
import app.webview.BrowserController;

public final class DialogRetryTaskAlt extends BridgeAction
{

    public DialogRetryTaskAlt(b0_2 flowscreen1, BrowserController browsercontroller1, int i)
    {
        super(1, browsercontroller1);
        flowScreen = flowscreen1;
        attempt = i;
    }

    public final void onReady(String s)
    {
        ((BrowserController)owner).switchScreen(3, false, new ExternalHandle(29, this));
    }

    public final int attempt;
    public final b0_2 flowScreen;
}
