/*
 * Holds one shared ObjectEncoder without instance state; its static initializer builds a
 * FieldDescriptor from a StringTable entry and threads it through five nested b_2 calls numbered 1
 * to 5, each given Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;
import app.proxy.StringTable;

public final class TimingSchema
    implements ObjectEncoder
{
    public static final TimingSchema INSTANCE = new TimingSchema();

    static 
    {
        // The call numbered 1 gets this descriptor and one entry; the calls numbered 2 to 4 each
        // wrap the previous result with one more consecutive entry, and the outermost, numbered 5,
        // adds none.
        FieldDescriptorBuilder requestTimeMsKey = FieldDescriptor.of(StringTable.get(2049));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(5, encoding,
        b_2.s(4, encoding,
        b_2.s(3, encoding,
        b_2.s(2, encoding,
        b_2.s(1, encoding, requestTimeMsKey, StringTable.get(2050)), StringTable.get(2051)), StringTable.get(2052)), StringTable.get(2053)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        throw null;
    }
}
