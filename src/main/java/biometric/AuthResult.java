package biometric;

/**
 * Status of decrypting the stored secret. BiometricCallbackWrapper.start maps the ordinals other
 * than OK to help codes 11, 5, 3 and 10 in this order.
 */
public enum AuthResult {
    OK,
    DECRYPT_NO_SAVED,
    INVALIDATED,
    EXCEPTION,
    DECRYPT_EMPTY
}
