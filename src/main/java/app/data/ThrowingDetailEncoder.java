/*
 * Implements an ObjectEncoder whose encode writes nothing through the context: after calling b_2.z
 * on the object and casting the context, it throws NullPointerException. The static block builds
 * descriptors for tags 1 to 6 from StringTable entries 8602 to 8607 when the class loads.
 */
package app.data;

import app.proxy.StringTable;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ThrowingDetailEncoder implements ObjectEncoder {

    public final static ThrowingDetailEncoder INSTANCE = new ThrowingDetailEncoder();

    static {
        // Builds the field descriptors; the results are not kept.
        b_2.u(6, Encoding.DEFAULT,
                b_2.s(5, Encoding.DEFAULT,
                b_2.s(4, Encoding.DEFAULT,
                b_2.s(3, Encoding.DEFAULT,
                b_2.s(2, Encoding.DEFAULT,
                b_2.s(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8602)), StringTable.get(8603)),
                StringTable.get(8604)), StringTable.get(8605)), StringTable.get(8606)), StringTable.get(8607)));
    }

    @Override
    public final void encode(Object obj, Object msgContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) msgContext;
        // throw null raises NullPointerException, so no call that reaches this line returns
        // normally.
        throw null;
    }
}
