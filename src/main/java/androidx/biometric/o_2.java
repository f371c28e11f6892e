package androidx.biometric;

import android.content.Context;

/** BiometricManager.from: what can authenticate on the device of context. */
public final class o_2 {
    public static q_2 b(Context context) {
        return new q_2(new t_2(context));
    }
}
