/*
 * Encoder of last resort: encode always throws EncodingException, whose message is a StringTable
 * prefix plus the object's canonical class name; String.valueOf turns a missing canonical name
 * into "null", and a null obj throws NullPointerException instead.
 */
package app.data;

import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import proto.EncodingException;
import app.proxy.StringTable;

public final class UnknownSchema
    implements ObjectEncoder
{
    public static final UnknownSchema INSTANCE = new UnknownSchema();

    @Override
    public final void encode(Object obj, Object obj1)
    {
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        String className = String.valueOf(obj.getClass().getCanonicalName());
        throw new EncodingException(StringTable.get(1760).concat(className));
    }
}
