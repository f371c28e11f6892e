/*
 * Supplies one shared ObjectEncoder instance whose static setup runs once at class load, starting
 * from a FieldDescriptor builder made from a string-table entry and the default encoding.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class NetworkEncoder implements ObjectEncoder {

    public static final NetworkEncoder INSTANCE = new NetworkEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(16487));
        Encoding encoding = Encoding.DEFAULT;
        // The nested calls run innermost first: number 1 takes the builder, each result is passed
        // into the next call up to 7, and calls 1 to 6 each add their own string-table entry.
        b_2.u(7, encoding,
                b_2.s(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(16488)),
                StringTable.get(16489)), StringTable.get(16490)), StringTable.get(16491)),
                StringTable.get(16492)), StringTable.get(16493)));
    }

    @Override
    public void encode(Object value, Object context) {
        b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
