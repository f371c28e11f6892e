package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec2A implements ObjectEncoder {
    public static final ChainSpec2A INSTANCE = new ChainSpec2A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(7398));
        Encoding encoding = Encoding.DEFAULT;
        // Index 1 takes id 7399, the next after the builder's 7398; index 2 takes no string.
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7399)));
    }

    /**
     * A ctx that is not an ObjectEncoderContext fails on the cast.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
