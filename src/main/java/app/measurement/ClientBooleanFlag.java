/*
 * Singleton flag supplier: getValue calls wa.b.a() and null-checks the result through getClass(),
 * then unboxes ya.a.c() as a Boolean and returns it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.va;
import com.google.android.gms.internal.measurement.wa;
import com.google.android.gms.internal.measurement.ya;

import java.util.List;

public final class ClientBooleanFlag implements FlagSupplier {

   public static final ClientBooleanFlag INSTANCE = new ClientBooleanFlag();

   @Override
   public final Object getValue() {
      List flags = FeatureFlags.allFlags;
      ((ya)(va)wa.b.a()).getClass();
      return ((Boolean)ya.a.c()).booleanValue();
   }
}
