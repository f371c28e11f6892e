package biometric;

import accessibility.BiometricCallbackWrapper;

/**
 * The biometric prompt's result receiver of one authenticator session: callback hears the
 * outcome, authStarter goes on from a recognised biometric. FingerprintController sets both for
 * every prompt.
 */
public final class BiometricHandler {
    public BiometricCallbackWrapper callback;
    public AuthStarter authStarter;
}
