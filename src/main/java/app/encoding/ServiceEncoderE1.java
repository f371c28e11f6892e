/*
 * Provides a shared ObjectEncoder whose static block starts a builder from a StringTable name and
 * sends tags 1 and 2, each with its own name, through b_2.t. The returned builder then goes to
 * b_2.v for tag 3. Encoding.DEFAULT accompanies every call.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderE1 implements ObjectEncoder {
    public static final ServiceEncoderE1 INSTANCE = new ServiceEncoderE1();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(10836));
        Encoding dataFormat = Encoding.DEFAULT;
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(10837));
        // Tag 2 is applied to the builder that came back from tag 1, not to the original.
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(10838));
        android.support.v4.media.b_2.v(3, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
