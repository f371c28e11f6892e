package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec3B implements ObjectEncoder {
    public static final ChainSpec3B INSTANCE = new ChainSpec3B();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(5857));
        Encoding encoding = Encoding.DEFAULT;
        // Innermost index 1 uses id 5858, index 2 uses 5859, and index 3 uses none.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5858)),
                StringTable.get(5859)));
    }

    /**
     * The cast fails for any ctx that is not an ObjectEncoderContext.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
