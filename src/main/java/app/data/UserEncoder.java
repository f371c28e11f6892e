package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

/**
 * Encoder whose schema is built once at class load; encode always throws.
 */
public final class UserEncoder implements ObjectEncoder {
    public static final UserEncoder INSTANCE = new UserEncoder();

    static {
        // This runs after INSTANCE is assigned, in source order.
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(19456));
        Encoding encoding = Encoding.DEFAULT;
        android.support.v4.media.b_2.u(5, encoding,
                android.support.v4.media.b_2.s(4, encoding,
                android.support.v4.media.b_2.s(3, encoding,
                android.support.v4.media.b_2.s(2, encoding,
                android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(19457)),
                StringTable.get(19458)), StringTable.get(19459)), StringTable.get(19460)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // A non-ObjectEncoderContext argument throws ClassCastException here first.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
