/*
 * Singleton ObjectEncoder whose static initializer runs once when the class loads and threads a
 * descriptor built from its own string-table name through tags 1 to 6.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class SixFieldEncoderB implements ObjectEncoder {
   public static final SixFieldEncoderB INSTANCE = new SixFieldEncoderB();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(9694));
      Encoding format = Encoding.DEFAULT;
      // Innermost first: tag 1 takes the builder and a string, tags 2 to 5 each add one more
      // string to the prior result, and tag 6 ends the chain with none.
      b_2.v(6, format,
            b_2.t(5, format,
            b_2.t(4, format,
            b_2.t(3, format,
            b_2.t(2, format, b_2.t(1, format, builder, StringTable.lookup(9695)),
            StringTable.lookup(9696)), StringTable.lookup(9697)), StringTable.lookup(9698)), StringTable.lookup(9699)));
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
