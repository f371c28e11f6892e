/*
 * Provides a shared ObjectEncoder whose static block creates a builder from one StringTable name
 * and gives it directly to b_2.v as tag 1 with Encoding.DEFAULT. No b_2.t calls come before it.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderE4 implements ObjectEncoder {
    public static final ServiceEncoderE4 INSTANCE = new ServiceEncoderE4();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(10697));
        android.support.v4.media.b_2.v(1, Encoding.DEFAULT, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
