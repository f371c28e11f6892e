/*
 * Encoder whose class initializer assembles a five-field descriptor chain from StringTable names.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SignalEncoderC implements ObjectEncoder {
    public static final SignalEncoderC INSTANCE = new SignalEncoderC();

    static {
        // The nested calls evaluate from the inside out, so fields 1, 2, 3 and 4 are applied in
        // ascending order before the outer call for field 5.
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(9446));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(9447)),
                StringTable.get(9448)), StringTable.get(9449)), StringTable.get(9450)));
    }

    @Override
    public void encode(Object value, Object target) {
      // b_2.z receives the value before the target is cast, so it runs even when the target has
      // the wrong type.
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
    }
}
