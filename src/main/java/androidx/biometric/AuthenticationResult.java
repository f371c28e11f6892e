package androidx.biometric;

import app.token.MultiTypeHolder;

/**
 * A biometric prompt's success: the crypto object (its cipher in second) the prompt unlocked.
 */
public final class AuthenticationResult {
    public final MultiTypeHolder cryptoObject;

    public AuthenticationResult(MultiTypeHolder cryptoObject) {
        this.cryptoObject = cryptoObject;
    }
}
