package biometric;

/**
 * Receives the outcome of reading the stored secret after a biometric prompt: the secret, or a
 * help code.
 */
public interface AuthCallback {
    void onToken(char[] token);

    void onHelp(int code);
}
