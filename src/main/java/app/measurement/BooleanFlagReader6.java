/*
 * Singleton FlagSupplier: get() reads FeatureFlags.allFlags, calls a9.b.a(), then casts c9.a.c()
 * to Boolean and returns it unboxed and reboxed as an Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a9;
import com.google.android.gms.internal.measurement.c9;

import java.util.List;

public final class BooleanFlagReader6 implements FlagSupplier {
    public static final BooleanFlagReader6 INSTANCE = new BooleanFlagReader6();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        a9.b.a();
        return ((Boolean) c9.a.c()).booleanValue();
    }
}
