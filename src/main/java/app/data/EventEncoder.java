/*
 * A singleton ObjectEncoder whose static initializer builds one field descriptor named by a
 * string-table entry and passes it, with the default encoding, through eight nested helper calls.
 * The inner seven each take an ordinal from 1 to 7 and a further table entry, from 18982 to 18988;
 * the outer call takes ordinal 8. encode always throws NullPointerException.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(18981));
        Encoding encoding = Encoding.DEFAULT;
        // Evaluation starts at the innermost call, so ordinal 1 with entry 18982 is handled first
        // and ordinal 8 last.
        android.support.v4.media.b_2.u(8, encoding,
                android.support.v4.media.b_2.s(7, encoding,
                android.support.v4.media.b_2.s(6, encoding,
                android.support.v4.media.b_2.s(5, encoding,
                android.support.v4.media.b_2.s(4, encoding,
                android.support.v4.media.b_2.s(3, encoding,
                android.support.v4.media.b_2.s(2, encoding,
                android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(18982)),
                StringTable.get(18983)), StringTable.get(18984)), StringTable.get(18985)), StringTable.get(18986)),
                StringTable.get(18987)), StringTable.get(18988)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // The context cast happens before the throw, so a wrong second argument fails with
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
