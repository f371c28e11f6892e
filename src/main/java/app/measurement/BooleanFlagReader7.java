/*
 * Singleton FlagSupplier: get() reads FeatureFlags.allFlags, calls x7.b.a(), then returns z7.a.c()
 * cast to Boolean and boxed again as the Object result.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.x7;
import com.google.android.gms.internal.measurement.z7;

import java.util.List;

public final class BooleanFlagReader7 implements FlagSupplier {
    public static final BooleanFlagReader7 INSTANCE = new BooleanFlagReader7();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        x7.b.a();
        return ((Boolean) z7.a.c()).booleanValue();
    }
}
