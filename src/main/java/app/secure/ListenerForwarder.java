package app.secure;

import app.login.AuthCallback;
import androidx.appcompat.widget.b0_2;

/**
 * Forwards auth events to a ResultListener. retry() instead needs target to be a b0_2 and
 * listener a CallbackBundle. kind is stored but not read here.
 */
public final class ListenerForwarder implements AuthCallback, Retryable {
   public final Object target;
   public final Object listener;
   public final int kind;

   public ListenerForwarder(int kind, Object target, Object listener) {
      this.kind = kind;
      this.target = target;
      this.listener = listener;
   }

   @Override
   public final void retry() {
      ((b0_2)this.target).resetCallback((CallbackBundle)this.listener);
   }

   @Override
   public final void onAuthenticated() {
      ((ResultListener)this.listener).onComplete();
   }

   @Override
   public final void onFailed() {
      ((ResultListener)this.listener).onCancel();
   }

   /**
    * Help maps to onFinish here, while CallbackBundle maps help to onCancel.
    */
   @Override
   public final void onHelp() {
      ((ResultListener)this.listener).onFinish();
   }

   @Override
   public final void onError(int errorCode) {
      ((ResultListener)this.listener).onError(errorCode);
   }
}
