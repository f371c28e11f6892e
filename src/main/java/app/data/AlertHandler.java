/*
 * Acts as a stateless ObjectEncoder singleton; its class initializer builds one field descriptor
 * from a string-table entry and hands it, with field number 1 and Encoding.DEFAULT, to b_2.u.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class AlertHandler implements ObjectEncoder {
    /**
     * The only instance; the class holds no state, so it can be shared.
     */
    public static final AlertHandler INSTANCE = new AlertHandler();

    @Override
    public final void encode(final Object value, final Object context) {
        b_2.z(value);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(1, encoding, FieldDescriptor.builder(StringTable.get(19122)));
    }
}
