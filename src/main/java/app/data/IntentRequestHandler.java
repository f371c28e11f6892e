/*
 * Base for handlers that turn an input object into an Intent and turn a returned Intent plus an
 * int code back into a result; subclasses supply both, and the remaining hooks default to null or
 * do nothing.
 */
package app.data;

import android.content.Intent;

import androidx.activity.g_2;
import androidx.biometric.AuthenticationResult;
import app.support.BindingHandler;

public abstract class IntentRequestHandler
{
    public abstract Intent createIntent(Object obj);
    public BindingHandler getSynchronousResult(g_2 result, Object obj)
    {
        return null;
    }
    public abstract Object parseResult(Intent intent, int errorCode);
    public void onErrorCode(int errorCode)
    {

    }

    public void setCallback(AuthenticationResult biometricCallback)
    {

    }

    public void onCancel()
    {
    }
}
