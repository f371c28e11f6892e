/*
 * Holds one shared ObjectEncoder with no instance state; loading the class runs a static
 * initializer that builds a FieldDescriptor from a StringTable entry and passes it through nested
 * b_2 calls with the numbers 1 and 2 and Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;
import app.proxy.StringTable;

public final class ClientSchema
    implements ObjectEncoder
{
    public static final ClientSchema INSTANCE = new ClientSchema();

    static 
    {
        // The inner call receives number 1, this descriptor and a second entry; the outer call
        // wraps that result with number 2 and no entry.
        FieldDescriptorBuilder keyValuesKey = FieldDescriptor.of(StringTable.get(976));
        b_2.u(2, Encoding.DEFAULT, b_2.s(1, Encoding.DEFAULT, keyValuesKey, StringTable.get(977)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        throw null;
    }
}
