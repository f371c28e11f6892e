/*
 * A singleton ObjectEncoder whose static initializer builds a descriptor named by a string-table
 * entry and passes it, with the default encoding, through four nested helper calls. The inner
 * three take ordinals 1 to 3 and entries 20999 to 21001, and the outer call takes ordinal 4.
 * Calling encode always throws NullPointerException.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SignatureEncoder implements ObjectEncoder {
    public static final SignatureEncoder INSTANCE = new SignatureEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(20998));
        Encoding encoding = Encoding.DEFAULT;
        // Nested arguments evaluate innermost first, so ordinal 1 is handled before 2, 3 and the
        // outer 4.
        android.support.v4.media.b_2.u(4, encoding,
                android.support.v4.media.b_2.s(3, encoding,
                android.support.v4.media.b_2.s(2, encoding,
                android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(20999)),
                StringTable.get(21000)), StringTable.get(21001)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // A non-context second argument fails with ClassCastException before the throw.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
