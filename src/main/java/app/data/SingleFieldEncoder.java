/*
 * Encodes a ConfigHolder as a single field, number 1, that carries its config member.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import java.io.IOException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SingleFieldEncoder implements ObjectEncoder {
    public static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();
    public static final FieldDescriptor FIELD_VALUE = b_2.p(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(10380)));

    @Override
    public void encode(Object value, Object target) throws IOException {
        // A wrong value or target type throws ClassCastException here, and config is passed on
        // as-is with no check.
        ConfigHolder holder = (ConfigHolder) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        context.add(FIELD_VALUE, holder.config);
    }
}
