/*
 * Supplies one boolean flag through a shared instance: getValue touches FeatureFlags.allFlags,
 * calls d8.b.a(), then returns the value of f8.a, which must be a Boolean or the cast throws.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.d8;
import com.google.android.gms.internal.measurement.f8;

import java.util.List;

public final class BooleanFlagSupplier2 implements FlagSupplier {

    public final static BooleanFlagSupplier2 INSTANCE = new BooleanFlagSupplier2();

    @Override
    public final Object getValue() {
        // reading the registry makes sure the flags are initialized
        List flags = FeatureFlags.allFlags;
        d8.b.a();
        return ((Boolean) f8.a.c()).booleanValue();
    }
}
