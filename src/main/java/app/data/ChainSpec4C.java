package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec4C implements ObjectEncoder {
    public static final ChainSpec4C INSTANCE = new ChainSpec4C();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(5634));
        Encoding encoding = Encoding.DEFAULT;
        // Index 1 takes id 5635 and index 3 takes 5637; the outer index 4 has no string.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5635)),
                StringTable.get(5636)), StringTable.get(5637)));
    }

    /**
     * The cast rejects a ctx that is not an ObjectEncoderContext before the throw.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
