/*
 * Singleton flag supplier: getValue calls r7.b.a() and null-checks the result through getClass(),
 * then unboxes t7.b.c() as a Boolean and returns it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.t7;
import com.google.android.gms.internal.measurement.u7;

import java.util.List;

public final class ServiceBooleanFlag2 implements FlagSupplier {

   public static final ServiceBooleanFlag2 INSTANCE = new ServiceBooleanFlag2();

   @Override
   public final Object getValue() {
      List flags = FeatureFlags.allFlags;
      ((t7)(u7)r7.b.a()).getClass();
      return ((Boolean)t7.b.c()).booleanValue();
   }
}
