/*
 * Provides a shared ObjectEncoder whose static block starts a builder from a StringTable name and
 * chains b_2.t for tags 1, 2 and 3, each with its own name. The final builder goes to b_2.v as tag
 * 4. All calls share Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderF1 implements ObjectEncoder {
    public static final ServiceEncoderF1 INSTANCE = new ServiceEncoderF1();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(12588));
        Encoding dataFormat = Encoding.DEFAULT;
        // Each assignment replaces the local with the returned builder, so the tags build on one
        // another in the order written.
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(12589));
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(12590));
        builder = android.support.v4.media.b_2.t(3, dataFormat, builder, StringTable.get(12591));
        android.support.v4.media.b_2.v(4, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
