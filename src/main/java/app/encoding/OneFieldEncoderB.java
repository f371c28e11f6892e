package app.encoding;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import k4.c_2;
import k4.d_2;
import k4.e_2;
import v.i1_2;

public final class OneFieldEncoderB implements d_2 {
   public static final OneFieldEncoderB INSTANCE = new OneFieldEncoderB();

   static {
      i1_2 builder = c_2.a(StringTable.lookup(9706));
      // A single field: v takes index 1 directly on the builder, with no t call or lookup.
      b_2.v(1, DataFormat.DEFAULT, builder);
   }

   @Override
   public final void a(Object value, Object target) {
      b_2.z(value);
      e_2 context = (e_2) target;
      throw null;
   }
}
