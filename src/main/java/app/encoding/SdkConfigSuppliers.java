package app.encoding;

import app.measurement.FeatureFlags;
import app.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;
import com.google.firebase.iid.Registrar;

import java.util.List;

/**
 * The three constants share one class; which method applies depends on the interface a caller
 * holds them through.
 */
public final class SdkConfigSuppliers implements t1.d_2, FlagSupplier, h4.d_2 {
   public static final SdkConfigSuppliers LONG_SUPPLIER = new SdkConfigSuppliers();
   public static final SdkConfigSuppliers BYTES_CODEC = new SdkConfigSuppliers();
   public static final SdkConfigSuppliers REGISTRAR_CONVERTER = new SdkConfigSuppliers();

   @Override
   public Object getLongConfig() {
      List flags = FeatureFlags.allFlags;
      ((n7) (o7) l7.b.a()).getClass();
      // The cast and unboxing throw if the stored value is null or not a Long.
      return ((Long) n7.q.c()).longValue();
   }

   @Override
   public Object b(Object value) {
      // Only casts the input: anything other than a byte array throws ClassCastException, and null
      // returns null.
      return (byte[]) value;
   }

   @Override
   public Object d(h4.v_2 container) {
      return Registrar._lambda$getComponents$0$Registrar(container);
   }
}
