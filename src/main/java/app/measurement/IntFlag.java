/*
 * Supplies an integer flag: get() resolves a static flag holder, reads its Long value and narrows
 * it to int, which drops the high 32 bits.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;

import java.util.List;

public final class IntFlag implements FlagSupplier {
  public static final IntFlag INSTANCE = new IntFlag();
  @Override
  public final Object get() {
    List allFlags = FeatureFlags.allFlags;
    ((n7) ((o7) l7.b.a())).getClass();
    return (int) ((Long) n7.x.c()).longValue();
  }
}
