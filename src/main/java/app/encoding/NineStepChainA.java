/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through nine
 * nested calls, numbered 1 to 9, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class NineStepChainA implements ObjectEncoder
{
    public static final NineStepChainA INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new NineStepChainA();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(19523));
        final Encoding default1 = Encoding.DEFAULT;
        // The innermost call runs first: step 1 gets the builder and entry 19524, and each later
        // step gets the previous result. Steps 2 to 8 add entries 19525 to 19531, one per step in
        // order, and step 9 adds no string. The value returned by step 9 is not stored.
        b_2.v(9, default1, b_2.t(8, default1, b_2.t(7, default1, b_2.t(6, default1, b_2.t(5, default1, b_2.t(4, default1, b_2.t(3, default1, b_2.t(2, default1, b_2.t(1, default1, builder, StringTable.get(19524)), StringTable.get(19525)), StringTable.get(19526)), StringTable.get(19527)), StringTable.get(19528)), StringTable.get(19529)), StringTable.get(19530)), StringTable.get(19531)));
    }
}
