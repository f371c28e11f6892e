package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec3E implements ObjectEncoder {
    public static final ChainSpec3E INSTANCE = new ChainSpec3E();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(8543));
        Encoding encoding = Encoding.DEFAULT;
        // Index 1 gets id 8544, index 2 gets 8545, and index 3 gets none.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8544)),
                StringTable.get(8545)));
    }

    /**
     * The cast throws ClassCastException for a ctx that is not an ObjectEncoderContext.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
