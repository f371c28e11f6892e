/*
 * Singleton ObjectEncoder whose static initializer runs once at class load, builds a field
 * descriptor from a string-table name, and threads it through calls tagged 1 to 5 with
 * Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class FiveFieldEncoder implements ObjectEncoder {
   public static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(8843));
      Encoding format = Encoding.DEFAULT;
      // Calls run innermost first: tag 1 takes the builder, tags 2 to 4 each take the previous
      // result and the next string, and tag 5 takes no string; its result is discarded.
      b_2.v(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(8844)),
            StringTable.lookup(8845)), StringTable.lookup(8846)), StringTable.lookup(8847)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
