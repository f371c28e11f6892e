package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaSeven implements ObjectEncoder {
    /**
     * One shared instance of this encoder.
     */
    public static final ProtoSchemaSeven INSTANCE = new ProtoSchemaSeven();

    static {
        // Runs once at class initialization, passing field numbers 1 to 6 with Encoding.DEFAULT,
        // innermost call first. Nothing from the chain is stored.
        b_2.v(6, Encoding.DEFAULT, b_2.t(5, Encoding.DEFAULT, b_2.t(4, Encoding.DEFAULT, b_2.t(3, Encoding.DEFAULT, b_2.t(2, Encoding.DEFAULT, b_2.t(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(12518)), StringTable.get(12519)), StringTable.get(12520)), StringTable.get(12521)), StringTable.get(12522)), StringTable.get(12523)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
