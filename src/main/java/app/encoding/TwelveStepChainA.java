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
public final class TwelveStepChainA implements ObjectEncoder
{
    public static final TwelveStepChainA INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        EncodingSupport.checkValue(o);
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        INSTANCE = new TwelveStepChainA();
        final FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(17844));
        final DataFormat default1 = DataFormat.DEFAULT;
        // Twelve fields are numbered 1 through 12 from the innermost addField outward, and
        // finishFields takes 12. Names are the eleven table entries after the root's. Renumbering
        // a field means moving both its number and its name.
        EncodingSupport.finishFields(12, default1, EncodingSupport.addField(11, default1, EncodingSupport.addField(10, default1, EncodingSupport.addField(9, default1, EncodingSupport.addField(8, default1, EncodingSupport.addField(7, default1, EncodingSupport.addField(6, default1, EncodingSupport.addField(5, default1, EncodingSupport.addField(4, default1, EncodingSupport.addField(3, default1, EncodingSupport.addField(2, default1, EncodingSupport.addField(1, default1, builder, StringTable.get(17845)), StringTable.get(17846)), StringTable.get(17847)), StringTable.get(17848)), StringTable.get(17849)), StringTable.get(17850)), StringTable.get(17851)), StringTable.get(17852)), StringTable.get(17853)), StringTable.get(17854)), StringTable.get(17855)));
    }
}
