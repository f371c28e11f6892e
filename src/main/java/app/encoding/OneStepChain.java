package app.encoding;

import android.support.v4.media.EncodingSupport;
import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class OneStepChain implements ObjectEncoder
{
    public static final OneStepChain INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        EncodingSupport.checkValue(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new OneStepChain();
        // There is only one field, so the root descriptor goes straight to finishFields as number
        // 1, with no addField calls.
        EncodingSupport.finishFields(1, DataFormat.DEFAULT, FieldDescriptor.of(StringTable.get(1291)));
    }
}
