/*
 * Exposes one Boolean value through FlagSupplier: get() reads it from a static field of an
 * imported measurement class, unboxes it, and returns it via the shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.t7;
import com.google.android.gms.internal.measurement.u7;

import java.util.List;

public final class FourthBooleanFlagSupplier implements FlagSupplier {
  public static final FourthBooleanFlagSupplier INSTANCE = new FourthBooleanFlagSupplier();

  @Override
  public final Object get() {
    List flags = FeatureFlags.allFlags;
    ((t7) (u7) r7.b.a()).getClass();
    return ((Boolean) t7.a.c()).booleanValue();
  }
}
