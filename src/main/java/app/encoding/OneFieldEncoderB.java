/*
 * Singleton ObjectEncoder that, once at class load, creates a field descriptor from its own
 * string-table name and passes it on with one tag.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class OneFieldEncoderB implements ObjectEncoder {
   public static final OneFieldEncoderB INSTANCE = new OneFieldEncoderB();

   static {
      FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.lookup(9706));
      // The builder goes directly into the tag-1 call with Encoding.DEFAULT and no extra string,
      // and nothing keeps the returned value.
      b_2.v(1, Encoding.DEFAULT, builder);
   }

   @Override
   public final void encode(Object value, Object target) {
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
   }
}
