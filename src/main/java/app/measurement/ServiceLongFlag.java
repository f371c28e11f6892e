/*
 * Supplies a long flag: get() resolves a static flag holder through a lookup, reads its Long value
 * and returns it boxed again, shared through INSTANCE.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;

import java.util.List;

public final class ServiceLongFlag implements FlagSupplier {
  public static final ServiceLongFlag INSTANCE = new ServiceLongFlag();
  @Override
  public final Object get() {
    List allFlags = FeatureFlags.allFlags;
    ((n7) ((o7) l7.b.a())).getClass();
    return ((Long) n7.o.c()).longValue();
  }
}
