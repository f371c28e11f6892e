/*
 * Supplies a shared INSTANCE of an ObjectEncoder whose class initializer passes a FieldDescriptor
 * builder, the DEFAULT encoding and string-table names through nested helper calls numbered 1 to
 * 3.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class AppEncoder2 implements ObjectEncoder {
    public static final AppEncoder2 INSTANCE = new AppEncoder2();

    static {
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(17528));
        final Encoding encoding = Encoding.DEFAULT;
        // Calls run from the innermost outward: number 1 takes the builder, each later number
        // takes the previous result, and only the outermost call, number 3, gets no name.
        android.support.v4.media.b_2.u(3, encoding,
                android.support.v4.media.b_2.s(2, encoding, android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(17529)),
                StringTable.get(17530)));
    }

    public AppEncoder2() {
        super();
    }

    @Override
    public final void encode(final Object data, final Object context) {
        android.support.v4.media.b_2.z(data);
        final ObjectEncoderContext context2 = (ObjectEncoderContext) context;
        // always fails with a NullPointerException
        throw null;
    }
}
