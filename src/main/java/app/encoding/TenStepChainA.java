/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through ten
 * nested calls, numbered 1 to 10, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class TenStepChainA implements ObjectEncoder
{
    public static final TenStepChainA INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new TenStepChainA();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(1357));
        final Encoding default1 = Encoding.DEFAULT;
        // The innermost call runs first: step 1 gets the builder and entry 1358, and each later
        // step gets the previous result. Steps 2 to 9 add entries 1359 to 1366, one per step in
        // order, and step 10 adds no string. Its return value is not stored.
        b_2.v(10, default1, b_2.t(9, default1, b_2.t(8, default1, b_2.t(7, default1, b_2.t(6, default1, b_2.t(5, default1, b_2.t(4, default1, b_2.t(3, default1, b_2.t(2, default1, b_2.t(1, default1, builder, StringTable.get(1358)), StringTable.get(1359)), StringTable.get(1360)), StringTable.get(1361)), StringTable.get(1362)), StringTable.get(1363)), StringTable.get(1364)), StringTable.get(1365)), StringTable.get(1366)));
    }
}
