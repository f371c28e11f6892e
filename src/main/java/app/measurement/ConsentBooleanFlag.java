/*
 * Singleton flag supplier: getValue calls y6.b.a() and null-checks the result through getClass(),
 * then unboxes a7.a.c() as a Boolean and returns it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a7;
import com.google.android.gms.internal.measurement.x6;
import com.google.android.gms.internal.measurement.y6;

import java.util.List;

public final class ConsentBooleanFlag implements FlagSupplier {

   public static final ConsentBooleanFlag INSTANCE = new ConsentBooleanFlag();

   @Override
   public final Object getValue() {
      List flags = FeatureFlags.allFlags;
      ((a7)(x6)y6.b.a()).getClass();
      return ((Boolean)a7.a.c()).booleanValue();
   }
}
