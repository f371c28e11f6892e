/*
 * Exposes one shared ObjectEncoder; loading the class creates INSTANCE, then runs the static block
 * that assembles this schema's descriptors for fields numbered 1 to 6.
 */
package app.data;

import android.support.v4.media.b_2;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaEncoderH implements ObjectEncoder {
    public static final ProtoSchemaEncoderH INSTANCE = new ProtoSchemaEncoderH();

    @Override
    public final void encode(final Object data, final Object encoderContext) {
        b_2.z(data);
        // Any other context type fails here with ClassCastException.
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        // Builds the field descriptors of this schema; the results are not kept.
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(4509));
        // Each call uses Encoding.DEFAULT; numbers run 1 to 6 from the innermost call out, and
        // each of the five b_2.s calls carries one looked-up name while the outer call for 6
        // carries none.
        final Encoding encoding = Encoding.DEFAULT;
        b_2.u(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(4510)),
                StringTable.get(4511)), StringTable.get(4512)), StringTable.get(4513)), StringTable.get(4514)));
    }
}
