package androidx.biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Whether biometric authentication can be used: canAuthenticate() answers 0 (it can), 1 (hardware
 * unavailable), 11 (nothing enrolled) or 12 (no hardware), as the platform reports for the device's
 * sensor.
 */
public class BiometricManager {
    public final t_2 injector;

    public BiometricManager(t_2 injector) {
        this.injector = injector;
    }

    public final int canAuthenticate() {
        Context context = injector.context;
        if (Build.VERSION.SDK_INT >= 29) {
            android.hardware.biometrics.BiometricManager manager =
                    context.getSystemService(android.hardware.biometrics.BiometricManager.class);
            return manager == null ? 12 : manager.canAuthenticate();
        }
        FingerprintManager fingerprints = context.getSystemService(FingerprintManager.class);
        if (fingerprints == null || !fingerprints.isHardwareDetected()) {
            return 12;
        }
        return fingerprints.hasEnrolledFingerprints() ? 0 : 11;
    }
}
