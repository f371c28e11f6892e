package app.secure;

import androidx.appcompat.widget.ScreenHolder;

import app.core2.ActionDispatcher;
import app.webview.BridgeAction;
import app.webview.BrowserController;

public final class DialogRetryTask extends BridgeAction {
   public final int attempt;
   public final String message;
   public final ScreenHolder flowScreen;

   public DialogRetryTask(ScreenHolder flowScreen, BrowserController controller, int attempt, String message) {
      super(1, controller);
      this.flowScreen = flowScreen;
      this.attempt = attempt;
      this.message = message;
   }

   /**
    * The value is ignored. Any ready event switches to screen 3 with a type 27 dispatcher bound to
    * this task.
    */
   @Override
   public final void onReady(String value) {
      ((BrowserController)this.owner).switchScreen(3, false, new ActionDispatcher(27, this));
   }
}
