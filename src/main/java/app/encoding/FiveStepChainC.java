/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through five
 * nested calls, numbered 1 to 5, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class FiveStepChainC implements ObjectEncoder
{
    public static final FiveStepChainC INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new FiveStepChainC();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(165));
        final Encoding default1 = Encoding.DEFAULT;
        // The innermost call runs first: step 1 gets the builder and entry 166, and each later
        // step gets the previous result. Steps 2 to 4 add entries 167 to 169, and step 5 adds no
        // string.
        b_2.v(5, default1, b_2.t(4, default1, b_2.t(3, default1, b_2.t(2, default1, b_2.t(1, default1, builder, StringTable.get(166)), StringTable.get(167)), StringTable.get(168)), StringTable.get(169)));
    }
}
