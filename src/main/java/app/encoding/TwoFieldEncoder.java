/*
 * Singleton ObjectEncoder whose static initializer runs once when the class loads and builds a
 * field descriptor from a string-table name, then chains it through tags 1 and 2.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class TwoFieldEncoder implements ObjectEncoder {
   public static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(7384));
      Encoding format = Encoding.DEFAULT;
      // Tag 1 runs first with the builder and one string, and its result feeds the tag-2 call,
      // which takes no string and whose return value is ignored.
      b_2.v(2, format, b_2.t(1, format, builder, StringTable.lookup(7385)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
