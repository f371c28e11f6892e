/*
 * Singleton ObjectEncoder whose static initializer nests five FieldDescriptor entries built from
 * string-table keys. Tag 1 sits innermost and tag 5 outermost, and each entry uses
 * Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ConfigEncoderV3 implements ObjectEncoder {
  public static final ConfigEncoderV3 INSTANCE = new ConfigEncoderV3();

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
    b_2.u(5,
      Encoding.DEFAULT, b_2.s(4,
        Encoding.DEFAULT, b_2.s(3,
          Encoding.DEFAULT, b_2.s(2,
            Encoding.DEFAULT, b_2.s(1,
              Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(8386)),
              StringTable.get(8387)), StringTable.get(8388)), StringTable.get(8389)), StringTable.get(8390)));
  }
}
