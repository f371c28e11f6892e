package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

/**
 * Shared singleton; the descriptor is built once, when the class first loads.
 */
public final class TwoFieldEncoder implements d_2 {
   public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(7384));
      DataFormat format = DataFormat.DEFAULT;
      // Nesting runs innermost first: t adds index 1 with lookup 7385, then v adds index 2.
      b_2.v(2, format, b_2.t(1, format, builder, StringTable.lookup(7385)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
