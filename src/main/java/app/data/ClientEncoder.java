/*
 * A singleton ObjectEncoder whose static initializer, run once at class load, builds a field
 * descriptor from a string-table name and passes it with the default encoding through two nested
 * helper calls. Its encode method casts the context and then throws NullPointerException.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ClientEncoder implements ObjectEncoder {
    public static final ClientEncoder INSTANCE = new ClientEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(19083));
        Encoding encoding = Encoding.DEFAULT;
        // Nested arguments are evaluated innermost first, so ordinal 1 with entry 19084 is handled
        // before the outer call with ordinal 2.
        android.support.v4.media.b_2.u(2, encoding,
                android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(19084)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // The cast runs before the throw, so a second argument that is not a context fails with
        // ClassCastException instead.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
