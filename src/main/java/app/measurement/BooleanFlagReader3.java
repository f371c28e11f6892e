/*
 * Singleton FlagSupplier: get() reads FeatureFlags.allFlags, calls v8.b.a(), then casts x8.a.c()
 * to Boolean and returns that value boxed as an Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.v8;
import com.google.android.gms.internal.measurement.x8;

import java.util.List;

public final class BooleanFlagReader3 implements FlagSupplier {
    public static final BooleanFlagReader3 INSTANCE = new BooleanFlagReader3();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        v8.b.a();
        return ((Boolean) x8.a.c()).booleanValue();
    }
}
