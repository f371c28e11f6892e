/*
 * Flag supplier whose get() reads a Long from the measurement library's flag source and returns it
 * as an int through the shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.aa;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.measurement.y9;

import java.util.List;

public final class AppIntFlag implements FlagSupplier {

    public static final AppIntFlag INSTANCE = new AppIntFlag();

    // Reads the current value from the measurement flag source.
    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        ((aa) (x9) y9.b.a()).getClass();
        // The narrowing cast keeps only the low 32 bits, so a source value of 4294967301 (2^32 +
        // 5) comes back as 5.
        return (int) ((Long) aa.c.c()).longValue();
    }
}
