package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaNine implements ObjectEncoder {
    /**
     * One shared instance of this encoder.
     */
    public static final ProtoSchemaNine INSTANCE = new ProtoSchemaNine();

    static {
        // Runs once at class initialization, passing field numbers 1 to 5 with Encoding.DEFAULT,
        // innermost call first. The chained result is discarded.
        b_2.v(5, Encoding.DEFAULT, b_2.t(4, Encoding.DEFAULT, b_2.t(3, Encoding.DEFAULT, b_2.t(2, Encoding.DEFAULT, b_2.t(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(12481)), StringTable.get(12482)), StringTable.get(12483)), StringTable.get(12484)), StringTable.get(12485)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
