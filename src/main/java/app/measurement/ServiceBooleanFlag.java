/*
 * Flag supplier whose get() reads a Boolean from the measurement library's flag source and unboxes
 * it. Callers use the shared INSTANCE, and every call reads the source again.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.t7;
import com.google.android.gms.internal.measurement.u7;

import java.util.List;

public final class ServiceBooleanFlag implements FlagSupplier {

    public static final ServiceBooleanFlag INSTANCE = new ServiceBooleanFlag();

    // Reads the current value from the measurement flag source.
    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        ((t7) (u7) r7.b.a()).getClass();
        return ((Boolean) t7.c.c()).booleanValue();
    }
}
