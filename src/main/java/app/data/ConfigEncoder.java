/*
 * Supplies one shared ObjectEncoder instance whose static setup runs once at class load, starting
 * from a FieldDescriptor builder made from a string-table entry.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ConfigEncoder implements ObjectEncoder {

    public static final ConfigEncoder INSTANCE = new ConfigEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(15444));
        Encoding encoding = Encoding.DEFAULT;
        // The nested calls run innermost first: number 1 takes the builder, each result feeds the
        // next call up to 4, and calls 1 to 3 each add their own string-table entry.
        b_2.u(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(15445)),
                StringTable.get(15446)), StringTable.get(15447)));
    }

    @Override
    public void encode(Object value, Object context) {
        b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
