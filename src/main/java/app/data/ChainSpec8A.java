/*
 * Singleton ObjectEncoder whose class setup starts from a FieldDescriptor named by one StringTable
 * entry. It passes that through seven nested b_2.s calls with indices 1 to 7, each paired with the
 * next of seven entries, then through b_2.u with 8.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;

public final class ChainSpec8A implements ObjectEncoder {
    public static final ChainSpec8A INSTANCE = new ChainSpec8A();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(8660));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(8, encoding,
                b_2.s(7, encoding,
                b_2.s(6, encoding,
                b_2.s(5, encoding,
                b_2.s(4, encoding,
                b_2.s(3, encoding,
                b_2.s(2, encoding, b_2.s(1, encoding, builder, StringTable.get(8661)),
                StringTable.get(8662)), StringTable.get(8663)), StringTable.get(8664)), StringTable.get(8665)), StringTable.get(8666)),
                StringTable.get(8667)));
    }

    /**
     * obj goes to b_2.z before ctx is cast, so anything b_2.z throws comes first; throw null then
     * raises NullPointerException.
     */
    @Override
    public final void encode(Object obj, Object ctx) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        // Nothing is encoded here; the call always throws.
        throw null;
    }
}
