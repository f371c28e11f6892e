/*
 * A singleton ObjectEncoder whose static initializer builds a descriptor named by one string-table
 * entry and passes it, with ordinal 1 and the default encoding, through a single helper call.
 * encode always throws NullPointerException.
 */
package app.data;

import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SessionEncoder implements ObjectEncoder {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(19159));
        android.support.v4.media.b_2.u(1, Encoding.DEFAULT, builder);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        android.support.v4.media.b_2.z(obj);
        // The cast runs first, so a wrong context type fails with ClassCastException instead.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // encoding through this encoder is not supported
        throw null;
    }
}
