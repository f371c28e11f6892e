/*
 * Singleton ObjectEncoder whose static initializer runs once when the class loads, builds a field
 * descriptor from a string-table name, and runs it through calls tagged 1 to 7 with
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

public final class SevenFieldEncoder implements ObjectEncoder {
   public static final SevenFieldEncoder INSTANCE = new SevenFieldEncoder();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(8895));
      Encoding format = Encoding.DEFAULT;
      // Calls evaluate inside out, starting with tag 1 on the builder; each of tags 2 to 6 adds
      // the next string-table entry, and the final tag-7 call takes none.
      b_2.v(7, format,
            b_2.t(6, format,
            b_2.t(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(8896)),
            StringTable.lookup(8897)), StringTable.lookup(8898)), StringTable.lookup(8899)), StringTable.lookup(8900)), StringTable.lookup(8901)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
