package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class SixFieldEncoder implements d_2 {
   public static final SixFieldEncoder INSTANCE = new SixFieldEncoder();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(8889));
      DataFormat format = DataFormat.DEFAULT;
      // Indices 1 to 5 pair with lookups 8890 to 8894 in nesting order; the outer v call adds
      // index 6 with no lookup.
      b_2.v(6, format,
            b_2.t(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(8890)),
            StringTable.lookup(8891)), StringTable.lookup(8892)), StringTable.lookup(8893)), StringTable.lookup(8894)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
