/*
 * Singleton ObjectEncoder whose static initializer passes one FieldDescriptor builder through
 * twelve nested calls, numbered 1 to 12, each with Encoding.DEFAULT.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class TwelveStepChainA implements ObjectEncoder
{
    public static final TwelveStepChainA INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new TwelveStepChainA();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(17844));
        final Encoding default1 = Encoding.DEFAULT;
        // The innermost call runs first: step 1 gets the builder and entry 17845, and each later
        // step gets the previous result. Steps 2 to 11 add entries 17846 to 17855, one per step in
        // order, and step 12 adds no string. The value returned by step 12 is not stored.
        b_2.v(12, default1, b_2.t(11, default1, b_2.t(10, default1, b_2.t(9, default1, b_2.t(8, default1, b_2.t(7, default1, b_2.t(6, default1, b_2.t(5, default1, b_2.t(4, default1, b_2.t(3, default1, b_2.t(2, default1, b_2.t(1, default1, builder, StringTable.get(17845)), StringTable.get(17846)), StringTable.get(17847)), StringTable.get(17848)), StringTable.get(17849)), StringTable.get(17850)), StringTable.get(17851)), StringTable.get(17852)), StringTable.get(17853)), StringTable.get(17854)), StringTable.get(17855)));
    }
}
