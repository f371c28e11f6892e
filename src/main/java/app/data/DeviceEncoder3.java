/*
 * Holds a shared INSTANCE of an ObjectEncoder; loading the class runs three nested helper calls
 * over one FieldDescriptor builder and the DEFAULT encoding.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class DeviceEncoder3 implements ObjectEncoder {
    public static final DeviceEncoder3 INSTANCE = new DeviceEncoder3();

    static {
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(17610));
        final Encoding encoding = Encoding.DEFAULT;
        // The innermost call, number 1, receives the builder and entry 17611, number 2 wraps that
        // result with entry 17612, and the outer call, number 3, takes no name.
        android.support.v4.media.b_2.u(3, encoding,
                android.support.v4.media.b_2.s(2, encoding, android.support.v4.media.b_2.s(1, encoding, builder, StringTable.get(17611)),
                StringTable.get(17612)));
    }

    @Override
    public final void encode(final Object payload, final Object context) {
        android.support.v4.media.b_2.z(payload);
        final ObjectEncoderContext context2 = (ObjectEncoderContext) context;
        // always fails with a NullPointerException
        throw null;
    }

    public DeviceEncoder3() {
        super();
    }
}
