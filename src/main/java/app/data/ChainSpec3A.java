package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec3A implements ObjectEncoder {
    public static final ChainSpec3A INSTANCE = new ChainSpec3A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(5585));
        Encoding encoding = Encoding.DEFAULT;
        // Index 1 gets id 5586, index 2 gets 5587; the outer index 3 takes no string.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5586)),
                StringTable.get(5587)));
    }

    /**
     * A ctx that is not an ObjectEncoderContext throws ClassCastException first.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
