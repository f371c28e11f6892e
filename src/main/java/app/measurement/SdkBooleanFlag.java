/*
 * Singleton flag supplier: getValue calls o8.b.a() and null-checks the result through getClass(),
 * then unboxes q8.a.c() as a Boolean and returns it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.o8;
import com.google.android.gms.internal.measurement.q8;

import java.util.List;

public final class SdkBooleanFlag implements FlagSupplier {

   public static final SdkBooleanFlag INSTANCE = new SdkBooleanFlag();

   @Override
   public final Object getValue() {
      List flags = FeatureFlags.allFlags;
      ((q8)(n8)o8.b.a()).getClass();
      return ((Boolean)q8.a.c()).booleanValue();
   }
}
