package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec5A implements ObjectEncoder {
    public static final ChainSpec5A INSTANCE = new ChainSpec5A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(7455));
        Encoding encoding = Encoding.DEFAULT;
        // Indices start at 3, not 1: index 3 takes id 7456 and index 4 takes 7457.
        b_2.u(5, encoding,
                b_2.s(4, encoding, b_2.s(3, encoding, builder, StringTable.get(7456)),
                StringTable.get(7457)));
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
