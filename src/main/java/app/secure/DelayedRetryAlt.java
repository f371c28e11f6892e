/*
 * Retries by handing the context's bundle back to its holder through resetCallback. Every mode
 * value takes that same call, and a bundle that is not a CallbackBundle fails the cast.
 */
package app.secure;

public final class DelayedRetryAlt implements Retryable
{
    public final RetryContext owner;
    public final int mode;
    
    public DelayedRetryAlt(RetryContext context, int mode) {
      this.mode = mode;
      this.owner = context;
   }
    
    @Override
    public final void retry()
    {
        RetryContext context = owner;
        
        switch(mode) {
        case 0:
            context.holder.resetCallback((CallbackBundle)context.bundle);
            break;
        default:
            context.holder.resetCallback((CallbackBundle)context.bundle);
            break;
        }
    }
}
