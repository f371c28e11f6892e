/*
 * Singleton ObjectEncoder that, once at class load, creates a field descriptor from a string-table
 * name and chains it through tags 1 to 6 with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class SixFieldEncoder implements ObjectEncoder {
   public static final SixFieldEncoder INSTANCE = new SixFieldEncoder();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(8889));
      Encoding format = Encoding.DEFAULT;
      // Tag 1 runs first on the builder, and tags 2 to 5 each wrap the prior result with another
      // string; tag 6 closes the chain without a string, and its result is dropped.
      b_2.v(6, format,
            b_2.t(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(8890)),
            StringTable.lookup(8891)), StringTable.lookup(8892)), StringTable.lookup(8893)), StringTable.lookup(8894)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
