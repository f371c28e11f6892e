/*
 * Provides a shared ObjectEncoder whose static block starts a builder from a StringTable name,
 * applies tag 1 with a second name through b_2.t, and passes the result to b_2.v as tag 2. Both
 * calls use Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderD3 implements ObjectEncoder {
    public static final ServiceEncoderD3 INSTANCE = new ServiceEncoderD3();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(9702));
        Encoding dataFormat = Encoding.DEFAULT;
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(9703));
        android.support.v4.media.b_2.v(2, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        // b_2.z runs on the value before the context cast is checked.
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
