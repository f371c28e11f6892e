/*
 * Singleton FlagSupplier: get() reads FeatureFlags.allFlags, calls p8.b.a(), and returns the
 * result of r8.a.c() cast to Boolean, unboxed and boxed again as Object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.p8;
import com.google.android.gms.internal.measurement.r8;

import java.util.List;

public final class BooleanFlagReader2 implements FlagSupplier {
    public static final BooleanFlagReader2 INSTANCE = new BooleanFlagReader2();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        p8.b.a();
        return ((Boolean) r8.a.c()).booleanValue();
    }
}
