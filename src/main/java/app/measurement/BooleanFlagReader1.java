/*
 * Singleton FlagSupplier: get() touches FeatureFlags.allFlags, which initializes FeatureFlags if
 * needed, calls t9.b.a(), then returns v9.a.c() cast to Boolean and reboxed.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.t9;
import com.google.android.gms.internal.measurement.v9;

import java.util.List;

public final class BooleanFlagReader1 implements FlagSupplier {
    public static final BooleanFlagReader1 INSTANCE = new BooleanFlagReader1();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        t9.b.a();
        return ((Boolean) v9.a.c()).booleanValue();
    }
}
