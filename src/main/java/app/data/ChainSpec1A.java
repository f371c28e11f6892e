package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec1A implements ObjectEncoder {
    public static final ChainSpec1A INSTANCE = new ChainSpec1A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(8419));
        // The only index, 1, takes the builder directly with no extra string.
        b_2.u(1, Encoding.DEFAULT, builder);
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
