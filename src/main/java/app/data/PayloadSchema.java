/*
 * Encodes a KeyHolder by writing its value list under the single descriptor payloadKey, which the
 * static initializer builds from a StringTable entry with number 1 and Encoding.DEFAULT; the
 * shared INSTANCE keeps no state.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import java.io.IOException;
import app.proxy.StringTable;

public final class PayloadSchema
    implements ObjectEncoder
{
    public static final PayloadSchema INSTANCE = new PayloadSchema();

    public static final FieldDescriptor payloadKey;

    static 
    {
        payloadKey = b_2.p(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(879)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
        throws IOException
    {
        // Throws ClassCastException unless obj is a KeyHolder and obj1 a ObjectEncoderContext.
        KeyHolder logrequest = (KeyHolder)obj;
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        ImmutableList keys = logrequest.value;
        // The whole list is handed to the context as one value, and an IOException from add
        // propagates to the caller.
        objectencodercontext.add(payloadKey, keys);
    }
}
