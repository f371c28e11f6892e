/*
 * Singleton ObjectEncoder whose static initializer makes a single call, numbered 1, with
 * Encoding.DEFAULT. That call receives a FieldDescriptor made directly from entry 1291, with no
 * intermediate steps.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class OneStepChain implements ObjectEncoder
{
    public static final OneStepChain INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        b_2.z(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new OneStepChain();
        b_2.v(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(1291)));
    }
}
