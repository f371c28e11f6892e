package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class TwoFieldEncoderOther implements d_2 {
   public static final TwoFieldEncoderOther INSTANCE = new TwoFieldEncoderOther();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(8779));
      DataFormat format = DataFormat.DEFAULT;
      // The inner t call pairs index 1 with lookup 8780; the outer v call adds index 2 with no
      // lookup.
      b_2.v(2, format, b_2.t(1, format, builder, StringTable.lookup(8780)));
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
