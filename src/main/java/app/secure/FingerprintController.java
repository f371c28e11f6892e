/*
 * Runs a biometric prompt over a caller's char data and reports the outcome to a ResultListener.
 * authenticate builds the prompt texts and the dialog once, then gives the dialog a fresh
 * CallbackBundle on each call. It creates the session when none exists and checks it with d().
 * Each call then cancels any live signal, starts authentication with a new one, and blanks the
 * caller's chars.
 */
package app.secure;

import android.content.Context;
import android.os.CancellationSignal;
import android.support.v4.media.c_2;

import androidx.fragment.app.FragmentActivity;

import app.login.FingerprintAuth;
import hu.elvilix.erste.mobilapp.R;
import prompt.PromptTexts;
import app.proxy.StringTable;
import installations.store.InstallationStore;
import base.BaseActivity;
import accessibility.BiometricCallbackWrapper;

import biometric.BiometricHandler;

import java.util.Arrays;

public final class FingerprintController
{
    public FingerprintController(Context context, FragmentActivity fragManager, BaseActivity baseActivity)
    {
        fragmentManager = fragManager;
        this.context = context;
        authListener = baseActivity;
    }

    public final void authenticate(int i, char achar[], ResultListener resultlistener)
    {
        // Prompt texts are cached, so only the first call's mode picks the title. For example, a
        // first call with 4 fixes the unlock title, and a later call with 2 still shows it.
        if(dialogInfo == null)
        {
            int j;
            int k;
            int l;
            switch(i)
            {
            case 2:
                j = R.string.prompt_title_register;
                k = R.string.prompt_description;
                l = R.string.prompt_negative;
                break;

            case 3:
                j = R.string.prompt_title_mode3;
                k = R.string.prompt_description;
                l = R.string.prompt_negative;
                break;

            case 4:
                j = R.string.prompt_title_unlock;
                k = R.string.prompt_description;
                l = R.string.prompt_negative;
                break;

            default:
                j = R.string.prompt_title;
                k = R.string.prompt_description;
                l = R.string.prompt_negative;
                break;
            }
            dialogInfo = new PromptTexts(j, 0, k, l);
        }
        if(dialog == null)
        {
            // The dialog gets whatever signal is current. On the first call that is null, because
            // the new signal is made further down.
            dialog = new FingerprintAuth(context, false, cancelSignal);
        }
        // The dialog is reused, but its bundle carries this call's listener and chars.
        dialog.callback = new CallbackBundle(this, resultlistener, achar);
        if(session == null)
        {
            session = new c_2(context, fragmentManager, dialogInfo, dialog);
            // If d() returns false, the session is dropped so the next call tries again. The
            // listener gets error code 44, and the method returns before the signal and char
            // steps.
            if(!session.d())
            {
                session = null;
                resultlistener.onError(44);
                return;
            }
        }
        if(cancelSignal != null && !cancelSignal.isCanceled())
            cancelSignal.cancel();
        cancelSignal = new CancellationSignal();
        CancellationSignal signal = cancelSignal;
        c_2 biometricauthenticator = session;
        FingerprintAuth fingerprintauth = dialog;
        BiometricCallbackWrapper wrapper = new BiometricCallbackWrapper(fingerprintauth);
        BaseActivity activity = authListener;
        BiometricHandler biometrichandler = (BiometricHandler)biometricauthenticator.g;
        biometrichandler.callback = wrapper;
        // The handler gets the callback wrapper and an InstallationStore holding the same chars.
        // These are still intact here, because they are blanked only after the start call.
        biometrichandler.authStarter = new InstallationStore(biometricauthenticator, achar);
        biometricauthenticator.a(biometricauthenticator.c((PromptTexts)biometricauthenticator.h), signal, wrapper, 1, activity);
        // Overwrites the caller's array with spaces once authentication has started, so the array
        // is blank when this returns.
        Arrays.fill(achar, ' ');
    }

    public static boolean initialized;
    public PromptTexts dialogInfo;
    public final Context context;
    public FingerprintAuth dialog;
    public c_2 session;
    public CancellationSignal cancelSignal;
    public BaseActivity authListener = null;
    public final FragmentActivity fragmentManager;

    static 
    {
        StringTable.register(FingerprintController.class, 323);
    }
}
