package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;

import java.util.List;

/**

Int flag read from the measurement flag source.
 */
public final class MeasurementIntFlag implements FlagSupplier {

    public static final MeasurementIntFlag INSTANCE = new MeasurementIntFlag();

    // Reads the current value from the measurement flag source.
    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        ((n7) (o7) l7.b.a()).getClass();

        // The source holds a Long. The int cast keeps only the low 32 bits, so out-of-range values
        // wrap instead of clamping.
        return (int) ((Long) n7.C.c()).longValue();
    }
}
