/*
 * Exposes one Boolean value through FlagSupplier: get() reads it from a static field of an
 * imported measurement class, unboxes it, and returns it via the shared INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.l8;
import com.google.android.gms.internal.measurement.m8;

import java.util.List;

public final class SecondBooleanFlagSupplier implements FlagSupplier {
  public static final SecondBooleanFlagSupplier INSTANCE = new SecondBooleanFlagSupplier();

  @Override
  public final Object get() {
    List flags = FeatureFlags.allFlags;
    ((l8) (m8) j8.b.a()).getClass();
    return ((Boolean) l8.a.c()).booleanValue();
  }
}
