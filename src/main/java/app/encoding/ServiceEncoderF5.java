/*
 * Provides a shared ObjectEncoder whose static block starts a builder from a StringTable name,
 * applies tags 3 and 4 with their own names through b_2.t, and ends with tag 5 through b_2.v. All
 * calls use Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderF5 implements ObjectEncoder {
    public static final ServiceEncoderF5 INSTANCE = new ServiceEncoderF5();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(12446));
        Encoding dataFormat = Encoding.DEFAULT;
        // The chain begins at tag 3; tags 1 and 2 are not passed to any call.
        builder = android.support.v4.media.b_2.t(3, dataFormat, builder, StringTable.get(12447));
        builder = android.support.v4.media.b_2.t(4, dataFormat, builder, StringTable.get(12448));
        android.support.v4.media.b_2.v(5, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
