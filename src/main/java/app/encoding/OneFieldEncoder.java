/*
 * Singleton ObjectEncoder whose static initializer runs once when the class loads and builds a
 * field descriptor from a string-table name.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class OneFieldEncoder implements ObjectEncoder {
   public static final OneFieldEncoder INSTANCE = new OneFieldEncoder();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(7397));
      // With a single tag there is no chain, so the builder goes directly into the tag-1 call with
      // Encoding.DEFAULT, and the result is not kept.
      b_2.v(1, Encoding.DEFAULT, builder);
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
