/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through two
 * nested calls, numbered 1 and 2, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class TwoStepChainA implements ObjectEncoder
{
    public static final TwoStepChainA INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new TwoStepChainA();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(19579));
        final Encoding default1 = Encoding.DEFAULT;
        // Step 1 pairs the builder with entry 19580. Step 2 takes that result and adds no string,
        // and its return value is not stored.
        b_2.v(2, default1, b_2.t(1, default1, builder, StringTable.get(19580)));
    }
}
