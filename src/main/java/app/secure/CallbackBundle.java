/*
 * Adapts authentication callbacks onto the ResultListener kept in second. Success becomes
 * onComplete, failure and help both become onCancel, and error codes pass through unchanged. first
 * and third are only stored here.
 */
package app.secure;

import app.login.AuthCallback;

import java.io.Serializable;

public final class CallbackBundle implements AuthCallback {
   public final Serializable third;
   public final Object first;
   public final Object second;

   public CallbackBundle(Object first, Object second, Serializable third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public void onAuthenticated() {
      ((ResultListener)this.second).onComplete();
   }

   @Override
   public void onFailed() {
      ((ResultListener)this.second).onCancel();
   }

   @Override
   public void onHelp() {
      ((ResultListener)this.second).onCancel();
   }

   @Override
   public void onError(int errorCode) {
      ((ResultListener)this.second).onError(errorCode);
   }
}
