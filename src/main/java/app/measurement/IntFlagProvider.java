/*
 * Singleton flag supplier: getValue null-checks s9.b.a() through getClass(), then narrows the Long
 * from u9.a.c() to int, so 4294967297 wraps to 1.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r9;
import com.google.android.gms.internal.measurement.s9;
import com.google.android.gms.internal.measurement.u9;

import java.util.List;

public final class IntFlagProvider implements FlagSupplier {

   public static final IntFlagProvider INSTANCE = new IntFlagProvider();

   @Override
   public final Object getValue() {
      List flags = FeatureFlags.allFlags;
      ((u9)(r9)s9.b.a()).getClass();
      return (int)((Long)u9.a.c()).longValue();
   }
}
