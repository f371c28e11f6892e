package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class SixFieldEncoderB implements d_2 {
   public static final SixFieldEncoderB INSTANCE = new SixFieldEncoderB();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(9694));
      DataFormat format = DataFormat.DEFAULT;
      // Indices 1 to 5 pair with lookups 9695 to 9699 in nesting order; the outer v call adds
      // index 6 with no lookup.
      b_2.v(6, format,
            b_2.t(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(9695)),
            StringTable.lookup(9696)), StringTable.lookup(9697)), StringTable.lookup(9698)), StringTable.lookup(9699)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
