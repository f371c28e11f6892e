/*
 * Singleton ObjectEncoder whose class setup starts from a FieldDescriptor named by one StringTable
 * entry. It threads that through six nested b_2.s calls with indices 1 to 6, each paired with the
 * next of six consecutive entries, then through b_2.u with index 7. Its encode gives obj to b_2.z,
 * casts ctx, and then throws NullPointerException.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec7A implements ObjectEncoder {
    public static final ChainSpec7A INSTANCE = new ChainSpec7A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(7195));
        Encoding encoding = Encoding.DEFAULT;
        // Evaluation goes from the innermost call out, so 7196 pairs with index 1 and 7201 with
        // index 6.
        b_2.u(7, encoding,
                b_2.s(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(7196)),
                StringTable.get(7197)), StringTable.get(7198)), StringTable.get(7199)), StringTable.get(7200)), StringTable.get(7201)));
    }

    /**
     * Any ctx that is not an ObjectEncoderContext throws ClassCastException before the throw line.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }

}
