/*
 * Holds a shared INSTANCE of an ObjectEncoder; its class initializer runs four nested numbered
 * helper calls over one FieldDescriptor builder, the DEFAULT encoding and string-table names.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class LogEncoder3 implements ObjectEncoder {
    public static final LogEncoder3 INSTANCE = new LogEncoder3();

    static {
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(17732));
        final Encoding encoding = Encoding.DEFAULT;
        // Innermost first: number 1 takes the builder with entry 17733, numbers 2 and 3 wrap the
        // previous result with entries 17734 and 17735, and the outer call, number 4, takes no
        // name.
        android.support.v4.media.b_2.u(4, encoding,
                android.support.v4.media.b_2.s(3, encoding,
                android.support.v4.media.b_2.s(2, encoding, android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(17733)),
                StringTable.get(17734)), StringTable.get(17735)));
    }

    @Override
    public final void encode(final Object payload, final Object context) {
        android.support.v4.media.b_2.z(payload);
        final ObjectEncoderContext context2 = (ObjectEncoderContext) context;
        // always fails with a NullPointerException
        throw null;
    }

    public LogEncoder3() {
        super();
    }
}
