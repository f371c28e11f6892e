/*
 * Provides a shared ObjectEncoder whose static block starts a builder from one StringTable name,
 * gives tag 1 a second name through b_2.t, and hands the returned builder to b_2.v for tag 2. Both
 * calls use Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderD4 implements ObjectEncoder {
    public static final ServiceEncoderD4 INSTANCE = new ServiceEncoderD4();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(9658));
        Encoding dataFormat = Encoding.DEFAULT;
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(9659));
        android.support.v4.media.b_2.v(2, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value is handed to b_2.z before the context is cast.
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
