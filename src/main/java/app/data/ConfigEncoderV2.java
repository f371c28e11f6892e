/*
 * Singleton ObjectEncoder whose static initializer nests three FieldDescriptor entries, tagged 1
 * to 3 with Encoding.DEFAULT, named from string-table keys.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ConfigEncoderV2 implements ObjectEncoder {
  public static final ConfigEncoderV2 INSTANCE = new ConfigEncoderV2();

  @Override
  public final void encode(Object obj, Object ctx) {
    b_2.z(obj);
    // The context argument must be an ObjectEncoderContext, or this cast throws
    // ClassCastException.
    ObjectEncoderContext c = (ObjectEncoderContext) ctx;
    throw null;
  }

  static {
    // Builds the field descriptors with their tags
    b_2.u(3,
      Encoding.DEFAULT, b_2.s(2,
        Encoding.DEFAULT, b_2.s(1,
          Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(8284)),
          StringTable.get(8285)), StringTable.get(8286)));
  }
}
