/*
 * Flag supplier whose get() reads a Boolean from the measurement library's flag source and unboxes
 * it. Callers use the shared INSTANCE, and every read goes back to the source.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.fa;
import com.google.android.gms.internal.measurement.ha;
import com.google.android.gms.internal.measurement.ia;

import java.util.List;

public final class MeasurementBooleanFlag implements FlagSupplier {

    public static final MeasurementBooleanFlag INSTANCE = new MeasurementBooleanFlag();

    // Reads the current value from the measurement flag source.
    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        ((ha) (ia) fa.b.a()).getClass();
        return ((Boolean) ha.a.c()).booleanValue();
    }
}
