package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec3C implements ObjectEncoder {
    public static final ChainSpec3C INSTANCE = new ChainSpec3C();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(7141));
        Encoding encoding = Encoding.DEFAULT;
        // Index 1 pairs with id 7142 and index 2 with 7143; index 3 takes the nested result.
        b_2.u(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7142)),
                StringTable.get(7143)));
    }

    /**
     * ClassCastException comes before the throw if dataEncodingContext is not an ObjectEncoderContext.
     */
    @Override
    public final void encode(Object data, Object dataEncodingContext) {
        b_2.z(data);
        ObjectEncoderContext context = (ObjectEncoderContext) dataEncodingContext;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
