/*
 * Singleton FlagSupplier: get() reads FeatureFlags.allFlags, calls y6.b.a(), then returns a7.c.c()
 * as a Boolean, unlike BooleanFlagReader5, which reads a7.b.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a7;
import com.google.android.gms.internal.measurement.y6;

import java.util.List;

public final class BooleanFlagReader8 implements FlagSupplier {
    public static final BooleanFlagReader8 INSTANCE = new BooleanFlagReader8();

    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        y6.b.a();
        return ((Boolean) a7.c.c()).booleanValue();
    }
}
