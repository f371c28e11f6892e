/*
 * Acts as a stateless ObjectEncoder singleton whose class initializer builds a descriptor chain
 * from three consecutive string-table entries.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class IndexHandler implements ObjectEncoder {
    public static final IndexHandler INSTANCE = new IndexHandler();

    @Override
    public final void encode(final Object value, final Object context) {
        b_2.z(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        Encoding encoding = Encoding.DEFAULT;
        // Innermost-first: the builder takes entry 859, b_2.s takes field 1 with entry 860,
        // another b_2.s takes field 2 with entry 861, and b_2.u takes field 3.
        b_2.u(3, encoding, b_2.s(2, encoding, b_2.s(1, encoding, FieldDescriptor.builder(StringTable.get(859)), StringTable.get(860)), StringTable.get(861)));
    }
}
