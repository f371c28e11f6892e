package app.secure;

import androidx.appcompat.widget.b0_2;

import app.proxy.StringTable;
import accessibility.BiometricCallbackWrapper;
import app.webview.BridgeAction;
import app.webview.BrowserController;

/**
 * The ViCA PIN page's bridge (enterPin). No code constructs it or a CallbackBundle of
 * its shape (first the screen holder b0_2, second PinVerifier(holder, request id), third the
 * number), so the ViCA page never gets it; DialogRetryTask holds exactly those values but is
 * never constructed either.
 */
public final class PasswordCheckTask extends BridgeAction
{

    public PasswordCheckTask(BrowserController browsercontroller1, CallbackBundle callbackbundle)
    {
        super(1, browsercontroller1);
        callback = callbackbundle;
    }

    /**
     * s must parse as an int, or Integer.valueOf throws NumberFormatException. Zero verifies the
     * chars through the bundle's PinVerifier with third as a String. Any other value returns to
     * screen 2, and request ids 1 and 2 also show a message.
     */
    public final void onCharsReceived(String s, char achar[])
    {
        int i = Integer.valueOf(s).intValue();
        CallbackBundle callbackbundle = callback;
        if(i == 0)
        {
            ((PinVerifier)callbackbundle.second).verify(achar, (String)callbackbundle.third, new BiometricCallbackWrapper(callbackbundle));
        } else
        {
            PinVerifier pinverifier = (PinVerifier)callbackbundle.second;
            b0_2 screenholder = pinverifier.flowScreen;
            ((BrowserController)screenholder.G).switchScreen(2, false, null);
            int j = pinverifier.requestId;
            if(j == 1 || j == 2)
                ((BrowserController)screenholder.G).loadRemoteUrl(StringTable.get(18820));
        }
    }

    public final CallbackBundle callback;
}
