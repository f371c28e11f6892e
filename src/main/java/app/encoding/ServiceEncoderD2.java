/*
 * Provides a shared ObjectEncoder whose static block starts a builder from a StringTable name,
 * adds tags 1 and 2 with their own names through b_2.t, and closes with tag 3 through b_2.v. All
 * calls use Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderD2 implements ObjectEncoder {
    public static final ServiceEncoderD2 INSTANCE = new ServiceEncoderD2();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(9729));
        Encoding dataFormat = Encoding.DEFAULT;
        // The builder returned for tag 1 is the one tag 2 is applied to.
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(9730));
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(9731));
        android.support.v4.media.b_2.v(3, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
