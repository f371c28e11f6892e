/*
 * Singleton ObjectEncoder; loading the class runs a static block that creates a descriptor from a
 * string-table name and passes it through tags 1, 2 and 3.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ThreeFieldEncoderC implements ObjectEncoder {
   public static final ThreeFieldEncoderC INSTANCE = new ThreeFieldEncoderC();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(9747));
      Encoding format = Encoding.DEFAULT;
      // Tag 1 wraps the builder with a string, tag 2 wraps that result with another, and tag 3
      // finishes with no string, with its return value unused.
      b_2.v(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(9748)),
            StringTable.lookup(9749)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
