package androidx.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import app.token.MultiTypeHolder;

import biometric.BiometricHandler;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

/**
 * The fragment that shows the platform's biometric prompt (BiometricFragment). z0 holds what the
 * prompt shows and unlocks, y0 is the main thread's handler. Results go on the host's executor to
 * the host's BiometricHandler (see x_2.of).
 */
public final class n_2 extends Fragment {
    public final x_2 z0 = new x_2();
    public final Handler y0 = new Handler(Looper.getMainLooper());

    /** Shows the prompt for the cipher of the crypto object. */
    public final void S() {
        FragmentActivity activity = getActivity();
        x_2 host = x_2.of(activity);
        Executor executor = host.executor;
        BiometricHandler handler = (BiometricHandler) host.callback;
        s_2 info = this.z0.e;
        MultiTypeHolder crypto = (MultiTypeHolder) this.z0.f;
        CharSequence negative = this.z0.j != null ? this.z0.j : info.d;
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity).setTitle(info.a).setSubtitle(info.b)
                .setDescription(info.c).setNegativeButton(negative, executor, (dialog, which) -> handler.onError(13))
                .build();
        prompt.authenticate(new BiometricPrompt.CryptoObject((Cipher) crypto.second), new CancellationSignal(), executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        handler.onSucceeded(crypto);
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        handler.onError(errorCode);
                    }
                });
    }
}
