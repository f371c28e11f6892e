/*
 * Holds one shared ObjectEncoder with no instance state; loading the class runs a static
 * initializer that builds a FieldDescriptor from a StringTable entry and threads it through nested
 * b_2 calls numbered 1 to 3 with Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;
import app.proxy.StringTable;

public final class ConfigSchema implements ObjectEncoder
{
    public static final ConfigSchema INSTANCE = new ConfigSchema();

    static
    {
        // The innermost call gets 1, the descriptor and one entry; the call numbered 2 adds
        // another entry, and the outermost, numbered 3, adds none.
        FieldDescriptorBuilder logSourceKey = FieldDescriptor.of(StringTable.get(902));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(3, encoding,
        b_2.s(2, encoding,
        b_2.s(1, encoding, logSourceKey, StringTable.get(903)), StringTable.get(904)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        throw null;
    }
}
