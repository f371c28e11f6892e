/*
 * Exposes one Boolean value through FlagSupplier: get() reads it from a static field of an
 * imported measurement class, unboxes it, and returns it via the shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l9;
import com.google.android.gms.internal.measurement.m9;
import com.google.android.gms.internal.measurement.o9;

import java.util.List;

public final class ThirdBooleanFlagSupplier implements FlagSupplier {
  public static final ThirdBooleanFlagSupplier INSTANCE = new ThirdBooleanFlagSupplier();

  @Override
  public final Object get() {
    List flags = FeatureFlags.allFlags;
    ((o9) (l9) m9.b.a()).getClass();
    return ((Boolean) o9.b.c()).booleanValue();
  }
}
