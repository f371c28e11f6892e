/*
 * Singleton FlagSupplier: get() reads FeatureFlags.allFlags, calls c8.b.a(), then returns e8.a.c()
 * cast to Boolean; a non-Boolean value throws ClassCastException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.c8;
import com.google.android.gms.internal.measurement.e8;

import java.util.List;

public final class BooleanFlagReader4 implements FlagSupplier {
    public static final BooleanFlagReader4 INSTANCE = new BooleanFlagReader4();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        c8.b.a();
        return ((Boolean) e8.a.c()).booleanValue();
    }
}
