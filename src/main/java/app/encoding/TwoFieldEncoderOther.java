/*
 * Singleton ObjectEncoder; at class load its static block creates a descriptor from its own
 * string-table name and passes it through tags 1 and 2 with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class TwoFieldEncoderOther implements ObjectEncoder {
   public static final TwoFieldEncoderOther INSTANCE = new TwoFieldEncoderOther();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(8779));
      Encoding format = Encoding.DEFAULT;
      // Evaluated inside out, so the tag-1 call with the builder and a string runs before the
      // closing tag-2 call, which takes that result and no string.
      b_2.v(2, format, b_2.t(1, format, builder, StringTable.lookup(8780)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
