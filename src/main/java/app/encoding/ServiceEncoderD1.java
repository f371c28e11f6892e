/*
 * Provides a shared ObjectEncoder whose static block builds from one StringTable name and chains
 * three b_2.t calls for tags 1 to 3, each with its own name. The builder is then passed to b_2.v
 * for tag 4. Encoding.DEFAULT is used throughout.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderD1 implements ObjectEncoder {
    public static final ServiceEncoderD1 INSTANCE = new ServiceEncoderD1();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(9732));
        Encoding dataFormat = Encoding.DEFAULT;
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(9733));
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(9734));
        builder = android.support.v4.media.b_2.t(3, dataFormat, builder, StringTable.get(9735));
        android.support.v4.media.b_2.v(4, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value goes to b_2.z before the context is cast, so that call runs even when the
        // context has the wrong type.
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
