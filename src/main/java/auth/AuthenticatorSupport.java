package auth;

import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import androidx.biometric.PromptInfo;

/**
 * Which combinations of allowed authenticators a biometric prompt takes on this API level; 0
 * (none given) is taken.
 */
public final class AuthenticatorSupport {
    private AuthenticatorSupport() {
    }

    public static boolean isSupported(int authenticators) {
        switch (authenticators) {
            case BiometricManager.Authenticators.BIOMETRIC_STRONG:
            case BiometricManager.Authenticators.BIOMETRIC_WEAK:
            case BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                return true;
            case BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
            case BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            default:
                return authenticators == 0;
        }
    }

    /**
     * The authenticators a prompt allows: its own when it names some, else strong biometrics when
     * a crypto object is given and weak ones when not, with the device credential when the prompt
     * allows it.
     */
    public static int canAuthenticate(PromptInfo info, Object crypto) {
        if (info.allowedAuthenticators != 0) {
            return info.allowedAuthenticators;
        }
        int authenticators = crypto != null ? BiometricManager.Authenticators.BIOMETRIC_STRONG
                : BiometricManager.Authenticators.BIOMETRIC_WEAK;
        if (info.deviceCredentialAllowed) {
            authenticators |= BiometricManager.Authenticators.DEVICE_CREDENTIAL;
        }
        return authenticators;
    }

    public static boolean isDeviceCredentialOnly(int authenticators) {
        return authenticators == BiometricManager.Authenticators.DEVICE_CREDENTIAL;
    }
}
