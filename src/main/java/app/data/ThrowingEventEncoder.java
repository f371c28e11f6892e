/*
 * Implements an ObjectEncoder whose encode writes nothing through the context: after b_2.z on the
 * object and a cast of the context, it throws NullPointerException. Loading the class builds
 * descriptors for tags 1 to 6 from StringTable entries 8406 to 8411.
 */
package app.data;

import app.proxy.StringTable;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ThrowingEventEncoder implements ObjectEncoder {

    public static final ThrowingEventEncoder INSTANCE = new ThrowingEventEncoder();

    static {
        // Builds the field descriptors; the results are not kept.
        b_2.u(6, Encoding.DEFAULT,
                b_2.s(5, Encoding.DEFAULT,
                b_2.s(4, Encoding.DEFAULT,
                b_2.s(3, Encoding.DEFAULT,
                b_2.s(2, Encoding.DEFAULT,
                b_2.s(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8406)), StringTable.get(8407)),
                StringTable.get(8408)), StringTable.get(8409)), StringTable.get(8410)), StringTable.get(8411)));
    }

    @Override
    public final void encode(Object obj, Object msgContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) msgContext;
        // Throwing null raises NullPointerException, so no call that gets here returns normally.
        throw null;
    }
}
