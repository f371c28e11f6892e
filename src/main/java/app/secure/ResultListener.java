/*
 * Receives an authentication outcome: finish, completion, error code or cancel.
 */
package app.secure;

/**
 * Listener for authentication events.
 *
 */
public interface ResultListener
{
    public void onFinish();
    
    public void onComplete();
    
    public void onError(int errCode);
    
    public void onCancel();
}
