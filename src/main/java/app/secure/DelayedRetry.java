/*
 * Retries by resetting the context holder's callback to the context's bundle. Both switch branches
 * make the same call, so mode does not change the outcome, and the bundle must be a
 * CallbackBundle.
 */
package app.secure;

public final class DelayedRetry implements Retryable {
   public final RetryContext owner;
   public final int mode;

   public DelayedRetry(RetryContext context, int mode) {
      this.mode = mode;
      this.owner = context;
   }

   @Override
   public final void retry() {
      int currentMode = this.mode;
      RetryContext context = this.owner;
      switch(currentMode) {
         case 0:
            context.holder.resetCallback((CallbackBundle)context.bundle);
            return;
         default:
            context.holder.resetCallback((CallbackBundle)context.bundle);
      }
   }
}
