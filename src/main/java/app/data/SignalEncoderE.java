/*
 * Encoder whose class initializer builds a three-field descriptor chain from StringTable names.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SignalEncoderE implements ObjectEncoder {
    public static final SignalEncoderE INSTANCE = new SignalEncoderE();

    static {
        // The calls run innermost first, applying field 1 to the builder, then field 2, then field
        // 3.
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(10288));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(10289)),
                StringTable.get(10290)));
    }

    @Override
    public void encode(Object value, Object target) {
      // b_2.z receives the value before the target cast, so that call runs even when the target
      // has the wrong type.
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
    }
}
