/*
 * Supplies a boolean flag: get() resolves a static flag holder, reads its current value and
 * unboxes it, and INSTANCE is the shared supplier.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ab;
import com.google.android.gms.internal.measurement.xa;
import com.google.android.gms.internal.measurement.za;

import java.util.List;

public final class BooleanFlag implements FlagSupplier {
  public static final BooleanFlag INSTANCE = new BooleanFlag();

  @Override
  public final Object get() {
    List allFlags = FeatureFlags.allFlags;
    ((za) ((ab) xa.b.a())).getClass();
    return ((Boolean) za.a.c()).booleanValue();
  }
}
