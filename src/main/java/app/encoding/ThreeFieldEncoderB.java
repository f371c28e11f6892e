package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class ThreeFieldEncoderB implements d_2 {
   public static final ThreeFieldEncoderB INSTANCE = new ThreeFieldEncoderB();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(9766));
      DataFormat format = DataFormat.DEFAULT;
      // Index 1 pairs with lookup 9767 and index 2 with 9768; the outer v call adds index 3 with
      // no lookup.
      b_2.v(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(9767)),
            StringTable.lookup(9768)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
