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

public final class ErrorEncoder implements ObjectEncoder {

    public static final ErrorEncoder INSTANCE = new ErrorEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(15672));
        Encoding encoding = Encoding.DEFAULT;
        // The nested calls run innermost first: number 1 takes the builder, each result feeds the
        // next call up to 5, and calls 1 to 4 each add their own string-table entry.
        b_2.u(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(15673)),
                StringTable.get(15674)), StringTable.get(15675)), StringTable.get(15676)));
    }

    @Override
    public void encode(Object value, Object context) {
        b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
