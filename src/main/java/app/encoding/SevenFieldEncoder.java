package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class SevenFieldEncoder implements d_2 {
   public static final SevenFieldEncoder INSTANCE = new SevenFieldEncoder();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(8895));
      DataFormat format = DataFormat.DEFAULT;
      // Indices 1 to 6 pair with lookups 8896 to 8901 in nesting order, innermost first; the outer
      // v call adds index 7 with no lookup of its own.
      b_2.v(7, format,
            b_2.t(6, format,
            b_2.t(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(8896)),
            StringTable.lookup(8897)), StringTable.lookup(8898)), StringTable.lookup(8899)), StringTable.lookup(8900)), StringTable.lookup(8901)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
