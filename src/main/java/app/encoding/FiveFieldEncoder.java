package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class FiveFieldEncoder implements d_2 {
   public static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(8843));
      DataFormat format = DataFormat.DEFAULT;
      // Indices 1 to 4 pair with lookups 8844 to 8847 in nesting order; the outer v call adds
      // index 5 with no lookup.
      b_2.v(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(8844)),
            StringTable.lookup(8845)), StringTable.lookup(8846)), StringTable.lookup(8847)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
