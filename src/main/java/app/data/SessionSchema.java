/*
 * Holds one shared ObjectEncoder without instance state; its static initializer builds a
 * FieldDescriptor from a StringTable entry and threads it through four nested b_2 calls numbered 1
 * to 4, each given Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;
import app.proxy.StringTable;

public final class SessionSchema implements ObjectEncoder
{
    public static final SessionSchema INSTANCE = new SessionSchema();

    static 
    {
        // The call numbered 1 gets this descriptor and one entry; the calls numbered 2 and 3 each
        // add a further entry around the previous result, and the outermost, numbered 4, adds
        // none.
        FieldDescriptorBuilder storageMetricsKey = FieldDescriptor.of(StringTable.get(926));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(4, encoding,
        b_2.s(3, encoding,
        b_2.s(2, encoding,
        b_2.s(1, encoding, storageMetricsKey, StringTable.get(927)), StringTable.get(928)), StringTable.get(929)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        throw null;
    }
}
