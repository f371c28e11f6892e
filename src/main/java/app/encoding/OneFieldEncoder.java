package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

/**
 * Shared singleton; its static block builds the one-field descriptor once, when the class first
 * loads.
 */
public final class OneFieldEncoder implements d_2 {
   public static final OneFieldEncoder INSTANCE = new OneFieldEncoder();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(7397));
      b_2.v(1, DataFormat.DEFAULT, builder);
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
