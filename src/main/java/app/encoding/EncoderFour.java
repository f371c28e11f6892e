package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class EncoderFour implements ObjectEncoder {

    public static final EncoderFour INSTANCE = new EncoderFour();

    static {
        // Field numbers run from 1 to 5, innermost call first, and each number is paired with the
        // StringTable entry that follows in sequence, from 16480 to 16483.
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(16479));
        Encoding dataFormat = Encoding.DEFAULT;
        b_2.v(5, dataFormat,
                b_2.t(4, dataFormat,
                        b_2.t(3, dataFormat,
                                b_2.t(2, dataFormat, b_2.t(1, dataFormat, builder, StringTable.get(16480)),
                                        StringTable.get(16481)), StringTable.get(16482)), StringTable.get(16483)));
    }

    @Override
    public void encode(Object obj, Object context) {
        b_2.z(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        throw null;
    }
}
