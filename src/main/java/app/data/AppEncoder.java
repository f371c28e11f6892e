/*
 * Supplies one shared ObjectEncoder instance. When the class loads, its static block builds a
 * FieldDescriptor builder from a string-table entry and passes it, with the default encoding and
 * one more string-table entry, through nested helper calls numbered 1 and 2.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class AppEncoder implements ObjectEncoder {

    public static final AppEncoder INSTANCE = new AppEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(15463));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(2, encoding, b_2.s(1, encoding, builder, StringTable.get(15464)));
    }

    @Override
    public void encode(Object value, Object context) {
        b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
