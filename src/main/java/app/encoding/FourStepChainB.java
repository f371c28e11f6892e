/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through four
 * nested calls, numbered 1 to 4, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class FourStepChainB implements ObjectEncoder
{
    public static final FourStepChainB INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new FourStepChainB();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(188));
        final Encoding default1 = Encoding.DEFAULT;
        // The innermost call runs first: step 1 gets the builder and entry 189, and each later
        // step gets the previous result. Steps 2 and 3 add entries 190 and 191, and step 4 adds no
        // string.
        b_2.v(4, default1, b_2.t(3, default1, b_2.t(2, default1, b_2.t(1, default1, builder, StringTable.get(189)), StringTable.get(190)), StringTable.get(191)));
    }
}
