package app.encoding;

import android.support.v4.media.EncodingSupport;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

/**
 * Singleton encoder. Its field layout is built once, when the class is initialized.
 */
public final class FiveStepChainC implements ObjectEncoder
{
    public static final FiveStepChainC INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        EncodingSupport.checkValue(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new FiveStepChainC();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(165));
        final DataFormat default1 = DataFormat.DEFAULT;
        // Fields are numbered 1 through 5 from the innermost addField outward, and finishFields
        // gets number 5. Names are the four table entries after the root's.
        EncodingSupport.finishFields(5, default1, EncodingSupport.addField(4, default1, EncodingSupport.addField(3, default1, EncodingSupport.addField(2, default1, EncodingSupport.addField(1, default1, builder, StringTable.get(166)), StringTable.get(167)), StringTable.get(168)), StringTable.get(169)));
    }
}
