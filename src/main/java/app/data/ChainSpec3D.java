package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec3D implements ObjectEncoder {
    public static final ChainSpec3D INSTANCE = new ChainSpec3D();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(7310));
        Encoding encoding = Encoding.DEFAULT;
        // Ids follow the builder's 7310: index 1 gets 7311 and index 2 gets 7312.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7311)),
                StringTable.get(7312)));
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
