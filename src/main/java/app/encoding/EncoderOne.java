package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class EncoderOne implements ObjectEncoder {

    public static final EncoderOne INSTANCE = new EncoderOne();

    static {
        // Field numbers run from 1 to 4, innermost call first, and each number is paired with the
        // StringTable entry that follows in sequence.
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(16590));
        Encoding dataFormat = Encoding.DEFAULT;
        b_2.v(4, dataFormat,
                b_2.t(3, dataFormat,
                        b_2.t(2, dataFormat, b_2.t(1, dataFormat, builder, StringTable.get(16591)),
                                StringTable.get(16592)), StringTable.get(16593)));
    }

    @Override
    public void encode(Object obj, Object context) {
        b_2.z(obj);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;

        throw null;
    }
}
