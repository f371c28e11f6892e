/*
 * Exposes one shared ObjectEncoder; loading the class creates INSTANCE, then runs the static block
 * that assembles this schema's single descriptor, numbered 1.
 */
package app.data;

import android.support.v4.media.b_2;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaEncoderK implements ObjectEncoder {
    public static final ProtoSchemaEncoderK INSTANCE = new ProtoSchemaEncoderK();

    @Override
    public final void encode(final Object data, final Object encoderContext) {
        b_2.z(data);
        // Any other context type fails here with ClassCastException.
        final ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        // Builds the field descriptor of this schema; the result is not kept.
        final FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(4589));
        // The builder is passed directly, with number 1 and Encoding.DEFAULT.
        b_2.u(1, Encoding.DEFAULT, builder);
    }
}
