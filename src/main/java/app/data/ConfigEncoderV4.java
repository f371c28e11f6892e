/*
 * Singleton ObjectEncoder whose static initializer registers a single FieldDescriptor, named from
 * a string-table key, under tag 1 with Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ConfigEncoderV4 implements ObjectEncoder {
  public static final ConfigEncoderV4 INSTANCE = new ConfigEncoderV4();

  @Override
  public final void encode(Object obj, Object ctx) {
    b_2.z(obj);
    ObjectEncoderContext c = (ObjectEncoderContext) ctx;
    throw null;
  }

  static {
    // Builds the field descriptor with its tag
    b_2.u(1,
      Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(8343)));
  }
}
