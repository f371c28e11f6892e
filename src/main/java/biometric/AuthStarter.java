package biometric;

/**
 * Goes on from a recognised biometric: reads or stores the secret with the result's cipher and
 * tells authCallback the outcome.
 */
public interface AuthStarter {
    void start(androidx.biometric.AuthenticationResult result, AuthCallback authCallback);
}
