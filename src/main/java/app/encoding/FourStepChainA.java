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
public final class FourStepChainA implements ObjectEncoder
{
    public static final FourStepChainA INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        EncodingSupport.checkValue(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new FourStepChainA();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(19600));
        final DataFormat default1 = DataFormat.DEFAULT;
        // Fields run 1 to 4 from the innermost call outward, and finishFields takes number 4.
        // Names are the three table entries after the root's.
        EncodingSupport.finishFields(4, default1, EncodingSupport.addField(3, default1, EncodingSupport.addField(2, default1, EncodingSupport.addField(1, default1, builder, StringTable.get(19601)), StringTable.get(19602)), StringTable.get(19603)));
    }
}
