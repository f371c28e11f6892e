/*
 * Singleton ObjectEncoder whose class setup starts from a FieldDescriptor named by one StringTable
 * entry. It passes that through b_2.s with indices 1, 2, 4 and 5, each paired with the next of
 * four entries, then through b_2.u with 6. Its encode hands obj to b_2.z, casts ctx and throws
 * NullPointerException.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec6C implements ObjectEncoder {
    public static final ChainSpec6C INSTANCE = new ChainSpec6C();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(5603));
        Encoding encoding = Encoding.DEFAULT;
        // The innermost call runs first: index 1 takes entry 5604 and index 5 takes 5607.
        b_2.u(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5604)),
                StringTable.get(5605)), StringTable.get(5606)), StringTable.get(5607)));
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
