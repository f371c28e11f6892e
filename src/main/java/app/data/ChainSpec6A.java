/*
 * Singleton ObjectEncoder whose class setup starts from a FieldDescriptor named by one StringTable
 * entry. It feeds that through nested b_2.s calls with indices 1 to 5, each adding the next of
 * five more entries, then through b_2.u with 6. Its encode passes obj to b_2.z, casts ctx, and
 * then throws NullPointerException.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec6A implements ObjectEncoder {
    public static final ChainSpec6A INSTANCE = new ChainSpec6A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(5480));
        Encoding encoding = Encoding.DEFAULT;
        // Calls run from the innermost out, so the entries are applied in ascending order, 5481
        // first.
        b_2.u(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5481)),
                StringTable.get(5482)), StringTable.get(5483)), StringTable.get(5484)), StringTable.get(5485)));
    }

    /**
     * A ctx other than ObjectEncoderContext fails with ClassCastException before the throw.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
