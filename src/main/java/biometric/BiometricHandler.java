package biometric;

import accessibility.BiometricCallbackWrapper;

import androidx.biometric.AuthenticationResult;

import app.token.MultiTypeHolder;

/**
 * The biometric prompt's result receiver of one authenticator session: callback hears the
 * outcome, authStarter goes on from a recognised biometric. FingerprintController sets both for
 * every prompt.
 */
public final class BiometricHandler {
    public BiometricCallbackWrapper callback;
    public AuthStarter authStarter;

    /** A recognised biometric unlocked crypto: the starter reads or stores the secret with it. */
    public final void onSucceeded(MultiTypeHolder crypto) {
        this.authStarter.start(new AuthenticationResult(crypto), this.callback);
    }

    /** The prompt ended without a result (for example 13, its negative button). */
    public final void onError(int code) {
        this.callback.onHelp(code);
    }
}
