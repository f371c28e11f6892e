/*
 * A singleton ObjectEncoder whose static initializer builds a descriptor named by a string-table
 * entry and passes it, with the default encoding, through seven nested helper calls. The inner six
 * take ordinals 1 to 6 and the entries 19239 to 19244; the outer call takes ordinal 7. Calling
 * encode always throws NullPointerException.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class LogEncoder implements ObjectEncoder {
    public static final LogEncoder INSTANCE = new LogEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(19238));
        Encoding encoding = Encoding.DEFAULT;
        // Innermost first: ordinal 1 with entry 19239 is handled before ordinals 2 to 6 and then
        // the outer ordinal 7.
        android.support.v4.media.b_2.u(7, encoding,
                android.support.v4.media.b_2.s(6, encoding,
                android.support.v4.media.b_2.s(5, encoding,
                android.support.v4.media.b_2.s(4, encoding,
                android.support.v4.media.b_2.s(3, encoding,
                android.support.v4.media.b_2.s(2, encoding,
                android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(19239)),
                StringTable.get(19240)), StringTable.get(19241)), StringTable.get(19242)), StringTable.get(19243)),
                StringTable.get(19244)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // The second argument is cast before the throw, so a non-context value ends in
        // ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
