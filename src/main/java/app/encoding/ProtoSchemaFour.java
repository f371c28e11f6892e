package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaFour implements ObjectEncoder {
    /**
     * One shared instance of this encoder.
     */
    public static final ProtoSchemaFour INSTANCE = new ProtoSchemaFour();

    static {
        // Runs once at class initialization, passing field numbers 1 to 4 with Encoding.DEFAULT,
        // innermost call first. The result is not kept.
        b_2.v(4, Encoding.DEFAULT, b_2.t(3, Encoding.DEFAULT, b_2.t(2, Encoding.DEFAULT, b_2.t(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(10728)), StringTable.get(10729)), StringTable.get(10730)), StringTable.get(10731)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
