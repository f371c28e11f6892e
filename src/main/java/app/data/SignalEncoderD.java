/*
 * Encoder whose class initializer builds a two-field descriptor chain from StringTable names.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SignalEncoderD implements ObjectEncoder {
    public static final SignalEncoderD INSTANCE = new SignalEncoderD();

    static {
        // The inner call applies field 1 to the builder first, and its result then feeds the outer
        // call for field 2.
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(9496));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(9497)));
    }

    @Override
    public void encode(Object value, Object target) {
      // b_2.z sees the value before the target cast, so it runs even for a wrong target type.
      b_2.z(value);
      ObjectEncoderContext context = (ObjectEncoderContext) target;
      throw null;
    }
}
