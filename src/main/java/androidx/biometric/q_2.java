package androidx.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Whether biometric authentication can be used: a() answers 0 (it can), 1 (hardware unavailable),
 * 11 (nothing enrolled) or 12 (no hardware), as the platform reports for the device's sensor.
 */
public class q_2 {
    public final t_2 injector;

    public q_2(t_2 injector) {
        this.injector = injector;
    }

    public final int a() {
        Context context = injector.context;
        if (Build.VERSION.SDK_INT >= 29) {
            BiometricManager manager = context.getSystemService(BiometricManager.class);
            return manager == null ? 12 : manager.canAuthenticate();
        }
        FingerprintManager fingerprints = context.getSystemService(FingerprintManager.class);
        if (fingerprints == null || !fingerprints.isHardwareDetected()) {
            return 12;
        }
        return fingerprints.hasEnrolledFingerprints() ? 0 : 11;
    }
}
