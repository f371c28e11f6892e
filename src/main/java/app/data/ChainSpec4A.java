package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec4A implements ObjectEncoder {
    public static final ChainSpec4A INSTANCE = new ChainSpec4A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(8380));
        Encoding encoding = Encoding.DEFAULT;
        // Ids 8381 to 8383 go to indices 1 to 3 from the inside out; index 4 has none.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8381)),
                StringTable.get(8382)), StringTable.get(8383)));
    }

    /**
     * A ctx that is not an ObjectEncoderContext fails the cast first.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
