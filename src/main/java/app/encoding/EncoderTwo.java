package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class EncoderTwo implements ObjectEncoder {

    public static final EncoderTwo INSTANCE = new EncoderTwo();

    static {
        // Field numbers 1 and 2 are used, innermost call first, each paired with the next
        // StringTable entry in sequence.
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(16612));
        Encoding dataFormat = Encoding.DEFAULT;
        b_2.v(2, dataFormat, b_2.t(1, dataFormat, builder, StringTable.get(16613)));
    }

    @Override
    public void encode(Object obj, Object context) {
        b_2.z(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        throw null;
    }
}
