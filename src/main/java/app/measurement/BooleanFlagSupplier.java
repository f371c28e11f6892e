/*
 * Exposes one Boolean value through the FlagSupplier interface: get() reads it from a static field
 * of an imported measurement class, unboxes it, and returns it, with INSTANCE as the shared
 * object.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.pa;
import com.google.android.gms.internal.measurement.qa;
import com.google.android.gms.internal.measurement.sa;

import java.util.List;

/** Supplies (boolean) flags. */
public final class BooleanFlagSupplier implements FlagSupplier {
  public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

  @Override
  public final Object get() {
    List flags = FeatureFlags.allFlags;
    ((sa) (pa) qa.b.a()).getClass();
    // Unboxing throws NullPointerException if the stored value is null.
    return ((Boolean) sa.a.c()).booleanValue();
  }
}
