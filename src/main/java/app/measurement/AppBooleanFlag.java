/*
 * Flag supplier whose get() reads a Boolean from the measurement library's flag source and unboxes
 * it. The shared INSTANCE is the object callers use, so each read goes back to the source and
 * nothing is cached here.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l9;
import com.google.android.gms.internal.measurement.m9;
import com.google.android.gms.internal.measurement.o9;

import java.util.List;

public final class AppBooleanFlag implements FlagSupplier {

    public static final AppBooleanFlag INSTANCE = new AppBooleanFlag();

    // Reads the current value from the measurement flag source.
    @Override
    public final Object get() {
        List list = FeatureFlags.allFlags;
        ((o9) (l9) m9.b.a()).getClass();
        return ((Boolean) o9.a.c()).booleanValue();
    }
}
