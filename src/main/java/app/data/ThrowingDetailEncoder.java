package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

/**
 * Every call to encode ends in an exception. Nothing is added to the context by this method.
 */
public final class ThrowingDetailEncoder implements ObjectEncoder {

    public final static ThrowingDetailEncoder INSTANCE = new ThrowingDetailEncoder();

    static {
        // Builds the field descriptors; the results are not kept.
        b_2.u(6, Encoding.DEFAULT,
                b_2.s(5, Encoding.DEFAULT,
                b_2.s(4, Encoding.DEFAULT,
                b_2.s(3, Encoding.DEFAULT,
                b_2.s(2, Encoding.DEFAULT,
                b_2.s(1, Encoding.DEFAULT, FieldDescriptor.builder(hdtr.s_2.a(8602)), hdtr.s_2.a(8603)),
                hdtr.s_2.a(8604)), hdtr.s_2.a(8605)), hdtr.s_2.a(8606)), hdtr.s_2.a(8607)));
    }

    @Override
    public final void encode(Object obj, Object msgContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) msgContext;
        // Throwing null raises NullPointerException, unless the cast above has already thrown
        // ClassCastException.
        throw null;
    }
}
