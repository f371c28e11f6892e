/*
 * Supplies one boolean flag through a shared instance: getValue touches FeatureFlags.allFlags,
 * calls e7.b.a(), then returns the value of g7.a, which must be a Boolean or the cast throws.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.e7;
import com.google.android.gms.internal.measurement.g7;

import java.util.List;

public final class BooleanFlagProvider implements FlagSupplier {
    public static final BooleanFlagProvider INSTANCE = new BooleanFlagProvider();

    @Override
    public final Object getValue() {
        // reading the registry makes sure the flags are initialized
        List flags = FeatureFlags.allFlags;
        e7.b.a();
        return ((Boolean) g7.a.c()).booleanValue();
    }
}
