/*
 * Singleton ObjectEncoder whose class setup builds a descriptor from a StringTable entry and
 * passes it, with a second entry, through b_2.s and b_2.u. Its encode passes obj to b_2.z, casts
 * ctx, then throws.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec2B implements ObjectEncoder {
    public static final ChainSpec2B INSTANCE = new ChainSpec2B();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(7389));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7390)));
    }

    /**
     * A ctx other than ObjectEncoderContext fails the cast.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }


}
