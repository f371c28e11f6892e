package model;

/**
 * The crypto object of a biometric prompt: the cipher (secondary) that the authenticated user may
 * use; BiometricCallbackWrapper decrypts the saved token with it.
 */
public final class ValueHolder {
    public final Object secondary;

    public ValueHolder(Object secondary) {
        this.secondary = secondary;
    }
}
