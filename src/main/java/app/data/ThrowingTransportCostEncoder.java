/*
 * Implements an ObjectEncoder whose encode calls b_2.z on the object, casts the context and then
 * throws NullPointerException. Class loading builds descriptors for tags 1 to 3 from StringTable
 * entries 8557 to 8559.
 */
package app.data;

import app.proxy.StringTable;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ThrowingTransportCostEncoder implements ObjectEncoder {

    public final static ThrowingTransportCostEncoder INSTANCE = new ThrowingTransportCostEncoder();

    static {
        // Builds the field descriptors; the results are not kept.
        b_2.u(3, Encoding.DEFAULT,
                b_2.s(2, Encoding.DEFAULT,
                b_2.s(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(8557)), StringTable.get(8558)),
                StringTable.get(8559)));
    }

    @Override
    public final void encode(Object obj, Object msgContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) msgContext;
        // throw null raises NullPointerException, so encode never returns normally from here.
        throw null;
    }
}
