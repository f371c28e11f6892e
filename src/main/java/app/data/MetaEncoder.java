/*
 * Supplies one shared ObjectEncoder instance. Its static block runs once at class load, building a
 * FieldDescriptor builder from a string-table entry and passing it with number 1 and the default
 * encoding.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class MetaEncoder implements ObjectEncoder {

    public static final MetaEncoder INSTANCE = new MetaEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(16622));
        b_2.u(1, Encoding.DEFAULT, builder);
    }

    @Override
    public void encode(Object value, Object context) {
        b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
