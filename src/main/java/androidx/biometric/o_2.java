package androidx.biometric;

import android.content.Context;

/** BiometricManager.from: what can authenticate on the device of context. */
public final class o_2 {
    public static BiometricManager b(Context context) {
        return new BiometricManager(new t_2(context));
    }
}
