package app.data;

import android.support.v4.media.b_2;
import encoding.FieldKey;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;
import keys.FieldKeyBuilder;
import app.proxy.StringTable;

public final class ConfigSchema implements ValueEncoder
{
    public static final ConfigSchema INSTANCE = new ConfigSchema();

    static
    {
        FieldKeyBuilder logSourceKey = FieldKey.of(StringTable.get(902));
        Encoding encoding = Encoding.DEFAULT;
        // Tags 1 to 3 are applied from the innermost call outward, all with DEFAULT encoding. Tag
        // 1 uses the key built above; tags 2 and 3 take string-table names.
        b_2.u(3, encoding,
        b_2.s(2, encoding,
        b_2.s(1, encoding, logSourceKey, StringTable.get(903)), StringTable.get(904)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ValueEncoderContext objectencodercontext = (ValueEncoderContext)obj1;
        throw null;
    }
}
