/*
 * Holds one shared ObjectEncoder without instance state; its static initializer builds a single
 * FieldDescriptor from a StringTable entry and passes it straight to one b_2 call with number 1
 * and Encoding.DEFAULT, with no nesting.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import app.proxy.StringTable;

public final class StatusSchema
    implements ObjectEncoder
{
    public static final StatusSchema INSTANCE = new StatusSchema();

    static 
    {
        b_2.u(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(849)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        throw null;
    }
}
