/*
 * Exposes one shared ObjectEncoder; loading the class creates INSTANCE, then runs the static block
 * that assembles this schema's descriptors for fields numbered 1 to 3.
 */
package app.data;

import android.support.v4.media.b_2;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaEncoderB implements ObjectEncoder {
    public static final ProtoSchemaEncoderB INSTANCE = new ProtoSchemaEncoderB();

    @Override
    public final void encode(final Object data, final Object encoderContext) {
        b_2.z(data);
        // Any other context type fails here with ClassCastException.
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        // Builds the field descriptors of this schema; the results are not kept.
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(3472));
        // Each call uses Encoding.DEFAULT; numbers run 1 to 3 from the innermost call out.
        final Encoding encoding = Encoding.DEFAULT;
        b_2.u(3, encoding, b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(3473)), StringTable.get(3474)));
    }
}
