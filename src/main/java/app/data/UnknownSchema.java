package app.data;

import encoding.ValueEncoder;
import encoding.ValueEncoderContext;
import encoding.ValueEncodingException;
import app.proxy.StringTable;

public final class UnknownSchema
    implements ValueEncoder
{
    public static final UnknownSchema INSTANCE = new UnknownSchema();

    /**
     * Fallback encoder that always throws, naming the canonical class of obj. A null obj throws
     * NullPointerException instead.
     */
    @Override
    public final void encode(Object obj, Object obj1)
    {
        ValueEncoderContext objectencodercontext = (ValueEncoderContext)obj1;
        String className = String.valueOf(obj.getClass().getCanonicalName());
        throw new ValueEncodingException(StringTable.get(1760).concat(className));
    }
}
