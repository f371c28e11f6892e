/*
 * Provides a shared ObjectEncoder whose static block starts a builder from a StringTable name and
 * threads it through b_2.t for tags 1, 2, 4 and 5, each with its own name. It then passes the
 * result to b_2.v as tag 6. All calls share Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderF4 implements ObjectEncoder {
    public static final ServiceEncoderF4 INSTANCE = new ServiceEncoderF4();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(12469));
        Encoding dataFormat = Encoding.DEFAULT;
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(12470));
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(12471));
        // The tags jump from 2 to 4 here; tag 3 is not passed anywhere in this chain.
        builder = android.support.v4.media.b_2.t(4, dataFormat, builder, StringTable.get(12472));
        builder = android.support.v4.media.b_2.t(5, dataFormat, builder, StringTable.get(12473));
        android.support.v4.media.b_2.v(6, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
