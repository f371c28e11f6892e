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
 * The fragment that shows the platform's biometric prompt. viewModel holds what the prompt shows
 * and unlocks, handler is the main thread's. Results go on the host's executor to
 * the host's BiometricHandler (see BiometricViewModel.of).
 */
public final class BiometricFragment extends Fragment {
    public final BiometricViewModel viewModel = new BiometricViewModel();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows the prompt for the cipher of the crypto object. */
    public final void showPromptForAuthentication() {
        FragmentActivity activity = getActivity();
        BiometricViewModel host = BiometricViewModel.of(activity);
        Executor executor = host.executor;
        BiometricHandler handler = (BiometricHandler) host.callback;
        PromptInfo info = this.viewModel.promptInfo;
        MultiTypeHolder crypto = (MultiTypeHolder) this.viewModel.cryptoObject;
        CharSequence negative = this.viewModel.negativeButtonTextOverride != null
                ? this.viewModel.negativeButtonTextOverride : info.negativeButtonText;
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity).setTitle(info.title).setSubtitle(info.subtitle)
                .setDescription(info.description).setNegativeButton(negative, executor, (dialog, which) -> handler.onError(13))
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
