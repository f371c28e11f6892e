/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through
 * seven nested calls, numbered 1 to 7, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class SevenStepChainB implements ObjectEncoder
{
    public static final SevenStepChainB INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new SevenStepChainB();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(18072));
        final Encoding default1 = Encoding.DEFAULT;
        // The innermost call runs first: step 1 gets the builder and entry 18073, and each later
        // step gets the previous result. Steps 2 to 6 add entries 18074 to 18078, one per step,
        // and step 7 adds no string.
        b_2.v(7, default1, b_2.t(6, default1, b_2.t(5, default1, b_2.t(4, default1, b_2.t(3, default1, b_2.t(2, default1, b_2.t(1, default1, builder, StringTable.get(18073)), StringTable.get(18074)), StringTable.get(18075)), StringTable.get(18076)), StringTable.get(18077)), StringTable.get(18078)));
    }
}
