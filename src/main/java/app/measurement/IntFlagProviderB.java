/*
 * Singleton flag supplier: getValue null-checks l7.b.a() through getClass(), then narrows the Long
 * from n7.h.c() to int, so 4294967297 wraps to 1.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;

import java.util.List;

public final class IntFlagProviderB implements FlagSupplier {

   public static final IntFlagProviderB INSTANCE = new IntFlagProviderB();

   @Override
   public final Object getValue() {
      List flags = FeatureFlags.allFlags;
      ((n7)(o7)l7.b.a()).getClass();
      return (int)((Long)n7.h.c()).longValue();
   }
}
