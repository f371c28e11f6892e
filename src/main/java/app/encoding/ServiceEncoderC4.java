/*
 * Provides a shared ObjectEncoder whose static block starts a FieldDescriptorBuilder from a
 * StringTable name. It passes tags 1, 2 and 3 with their own StringTable names to b_2.t, feeding
 * each returned builder into the next call, and then passes tag 4 alone to b_2.v, all with
 * Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderC4 implements ObjectEncoder {
    public static final ServiceEncoderC4 INSTANCE = new ServiceEncoderC4();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(8764));
        Encoding dataFormat = Encoding.DEFAULT;
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(8765));
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(8766));
        builder = android.support.v4.media.b_2.t(3, dataFormat, builder, StringTable.get(8767));
        android.support.v4.media.b_2.v(4, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value reaches b_2.z before the context cast, so a bad context surfaces only after
        // that call.
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
