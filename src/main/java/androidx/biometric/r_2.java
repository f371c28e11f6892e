package androidx.biometric;

import app.token.MultiTypeHolder;

/**
 * A biometric prompt's success: a is the crypto object (its cipher in second) the prompt
 * unlocked.
 */
public final class r_2 {
    public final MultiTypeHolder a;

    public r_2(MultiTypeHolder a) {
        this.a = a;
    }
}
