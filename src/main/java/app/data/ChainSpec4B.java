package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec4B implements ObjectEncoder {
    public static final ChainSpec4B INSTANCE = new ChainSpec4B();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(8625));
        Encoding encoding = Encoding.DEFAULT;
        // Indices 1 to 3 take ids 8626 to 8628 in order; index 4 takes no string.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8626)),
                StringTable.get(8627)), StringTable.get(8628)));
    }

    /**
     * A ctx that is not an ObjectEncoderContext throws ClassCastException before the throw.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
