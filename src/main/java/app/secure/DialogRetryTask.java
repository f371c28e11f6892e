/*
 * Bridge action that keeps a screen holder, an attempt number and a message. When the page signals
 * ready, it ignores the value and switches the browser to screen 3 with false. It passes a
 * dispatcher built from code 27 and this task.
 */
package app.secure;

import androidx.appcompat.widget.b0_2;

import app.core2.ActionDispatcher;
import app.webview.BridgeAction;
import app.webview.BrowserController;

public final class DialogRetryTask extends BridgeAction {
   public final int attempt;
   public final String message;
   public final b0_2 flowScreen;

   public DialogRetryTask(b0_2 flowScreen, BrowserController controller, int attempt, String message) {
      super(1, controller);
      this.flowScreen = flowScreen;
      this.attempt = attempt;
      this.message = message;
   }

   @Override
   public final void onReady(String value) {
      ((BrowserController)this.owner).switchScreen(3, false, new ActionDispatcher(27, this));
   }
}
