/*
 * A singleton ObjectEncoder whose static initializer builds a descriptor named by a string-table
 * entry and passes it, with the default encoding, through three nested helper calls. The inner two
 * take ordinals 1 and 2 with entries 20534 and 20535, and the outer call takes ordinal 3. encode
 * always throws NullPointerException.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ReferenceEncoder implements ObjectEncoder {
    public static final ReferenceEncoder INSTANCE = new ReferenceEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(20533));
        Encoding encoding = Encoding.DEFAULT;
        // Innermost first: ordinal 1 is handled, then 2, then the outer 3.
        android.support.v4.media.b_2.u(3, encoding,
                android.support.v4.media.b_2.s(2, encoding,
                android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(20534)),
                StringTable.get(20535)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // A second argument that is not a context fails with ClassCastException before the throw.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
