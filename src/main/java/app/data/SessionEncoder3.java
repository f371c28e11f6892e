/*
 * Holds a shared INSTANCE of an ObjectEncoder; its class initializer chains seven numbered helper
 * calls over one FieldDescriptor builder and the DEFAULT encoding.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SessionEncoder3 implements ObjectEncoder {
    public static final SessionEncoder3 INSTANCE = new SessionEncoder3();

    static {
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(17437));
        final Encoding encoding = Encoding.DEFAULT;
        // Read from the inside out: number 1 receives the builder and entry 17438, and numbers 2
        // through 6 each wrap the previous result with the next entry, ending at 17443; the
        // outermost call, number 7, has no name.
        android.support.v4.media.b_2.u(7, encoding,
                android.support.v4.media.b_2.s(6, encoding,
                android.support.v4.media.b_2.s(5, encoding,
                android.support.v4.media.b_2.s(4, encoding,
                android.support.v4.media.b_2.s(3, encoding,
                android.support.v4.media.b_2.s(2, encoding, android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(17438)),
                StringTable.get(17439)), StringTable.get(17440)), StringTable.get(17441)), StringTable.get(17442)), StringTable.get(17443)));
    }

    public SessionEncoder3() {
        super();
    }

    @Override
    public final void encode(final Object payload, final Object context) {
        android.support.v4.media.b_2.z(payload);
        final ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // always fails with a NullPointerException
        throw null;
    }
}
