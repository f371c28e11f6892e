/*
 * Provides a shared ObjectEncoder whose class initializer threads one FieldDescriptorBuilder,
 * started from a StringTable name, through a chain of b_2 calls. Tags 1 to 9 each go to b_2.t with
 * their own StringTable name, and tag 10 goes to b_2.v with none. Every call receives the same
 * Encoding.DEFAULT value.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ServiceEncoderC3 implements ObjectEncoder {
    public static final ServiceEncoderC3 INSTANCE = new ServiceEncoderC3();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(8796));
        Encoding dataFormat = Encoding.DEFAULT;
        // Each call's returned builder replaces the local, so every tag is applied to the result
        // of the call before it; moving a line changes which builder a tag reaches.
        builder = android.support.v4.media.b_2.t(1, dataFormat, builder, StringTable.get(8797));
        builder = android.support.v4.media.b_2.t(2, dataFormat, builder, StringTable.get(8798));
        builder = android.support.v4.media.b_2.t(3, dataFormat, builder, StringTable.get(8799));
        builder = android.support.v4.media.b_2.t(4, dataFormat, builder, StringTable.get(8800));
        builder = android.support.v4.media.b_2.t(5, dataFormat, builder, StringTable.get(8801));
        builder = android.support.v4.media.b_2.t(6, dataFormat, builder, StringTable.get(8802));
        builder = android.support.v4.media.b_2.t(7, dataFormat, builder, StringTable.get(8803));
        builder = android.support.v4.media.b_2.t(8, dataFormat, builder, StringTable.get(8804));
        builder = android.support.v4.media.b_2.t(9, dataFormat, builder, StringTable.get(8805));
        android.support.v4.media.b_2.v(10, dataFormat, builder);
    }

    @Override
    public final void encode(Object value, Object context) {
        // b_2.z sees the value before the context is cast, so a wrong context type is only
        // detected after that call.
        android.support.v4.media.b_2.z(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
