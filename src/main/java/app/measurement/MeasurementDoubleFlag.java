/*
 * Flag supplier whose get() reads a Double from the same flag source class that AppIntFlag uses,
 * from a different field, and unboxes it through the shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.aa;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.measurement.y9;

import java.util.List;

public final class MeasurementDoubleFlag implements FlagSupplier {

    public static final MeasurementDoubleFlag INSTANCE = new MeasurementDoubleFlag();

    // Reads the current value from the measurement flag source.
    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        ((aa) (x9) y9.b.a()).getClass();
        return ((Double) aa.b.c()).doubleValue();
    }
}
