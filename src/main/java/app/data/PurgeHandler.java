/*
 * Acts as a stateless ObjectEncoder singleton whose class initializer builds a descriptor chain
 * from two consecutive string-table entries.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class PurgeHandler implements ObjectEncoder {
    public static final PurgeHandler INSTANCE = new PurgeHandler();

    @Override
    public final void encode(final Object value, final Object context) {
        b_2.z(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        Encoding encoding = Encoding.DEFAULT;
        // Innermost-first: the builder takes entry 753, b_2.s takes field 1 with entry 754, then
        // b_2.u takes field 2 with the result.
        b_2.u(2, encoding, b_2.s(1, encoding, FieldDescriptor.builder(StringTable.get(753)), StringTable.get(754)));
    }
}
