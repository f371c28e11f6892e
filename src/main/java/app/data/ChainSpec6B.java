/*
 * Singleton ObjectEncoder whose class setup starts from a FieldDescriptor named by one StringTable
 * entry. It chains that through b_2.s with indices 1 to 5, each taking the next of five further
 * entries, and ends with b_2.u at 6. Its encode hands obj to b_2.z, casts ctx and throws
 * NullPointerException.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec6B implements ObjectEncoder {
    public static final ChainSpec6B INSTANCE = new ChainSpec6B();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(5541));
        Encoding encoding = Encoding.DEFAULT;
        // The innermost call runs first, so entry 5542 goes with index 1 and 5546 with index 5.
        b_2.u(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(5542)),
                StringTable.get(5543)), StringTable.get(5544)), StringTable.get(5545)), StringTable.get(5546)));
    }

    /**
     * A ctx of any type other than ObjectEncoderContext fails on the cast first.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
