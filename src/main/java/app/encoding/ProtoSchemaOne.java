package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaOne implements ObjectEncoder {
    /**
     * One shared instance of this encoder.
     */
    public static final ProtoSchemaOne INSTANCE = new ProtoSchemaOne();

    static {
        // Runs once at class initialization with field numbers 1 and 2, both Encoding.DEFAULT.
        // The returned value is discarded.
        b_2.v(2, Encoding.DEFAULT, b_2.t(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(10839)), StringTable.get(10840)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
