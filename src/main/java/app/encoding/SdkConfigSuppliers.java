/*
 * One class backs three singleton instances that differ only in the static field that holds them.
 * Each instance can read a Long configuration value, return its input cast to byte[], or create a
 * component through Registrar.
 */
package app.encoding;

import app.measurement.FeatureFlags;
import app.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;
import com.google.firebase.iid.Registrar;
import components.ComponentContainer;
import components.ComponentFactory;
import transport.Transformer;

import java.util.List;

public final class SdkConfigSuppliers implements Transformer, FlagSupplier, ComponentFactory {
   public static final SdkConfigSuppliers LONG_SUPPLIER = new SdkConfigSuppliers();
   public static final SdkConfigSuppliers BYTES_CODEC = new SdkConfigSuppliers();
   public static final SdkConfigSuppliers REGISTRAR_CONVERTER = new SdkConfigSuppliers();

   @Override
   public Object getLongConfig() {
      List flags = FeatureFlags.allFlags;
      ((n7) (o7) l7.b.a()).getClass();
      // Unboxes the Long, so a null value throws NullPointerException and a non-Long value throws
      // ClassCastException; the primitive is boxed again when returned as Object.
      return ((Long) n7.q.c()).longValue();
   }

   @Override
   public Object apply(Object value) {
      // Returns the input itself with no copy; null passes through, and a value that is not a byte
      // array throws ClassCastException.
      return (byte[]) value;
   }

   @Override
   public Object create(ComponentContainer container) {
      // Passes the container straight to Registrar's static factory method.
      return Registrar._lambda$getComponents$0$Registrar(container);
   }
}
