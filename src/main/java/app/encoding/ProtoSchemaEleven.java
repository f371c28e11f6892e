package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaEleven implements ObjectEncoder {
    /**
     * One shared instance of this encoder.
     */
    public static final ProtoSchemaEleven INSTANCE = new ProtoSchemaEleven();

    static {
        // Runs once at class initialization, passing field numbers 1 to 6 with Encoding.DEFAULT,
        // innermost call first. Nothing from the chain is stored.
        b_2.v(6, Encoding.DEFAULT, b_2.t(5, Encoding.DEFAULT, b_2.t(4, Encoding.DEFAULT, b_2.t(3, Encoding.DEFAULT, b_2.t(2, Encoding.DEFAULT, b_2.t(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(13932)), StringTable.get(13933)), StringTable.get(13934)), StringTable.get(13935)), StringTable.get(13936)), StringTable.get(13937)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
