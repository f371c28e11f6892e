package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaThree implements ObjectEncoder {
    /**
     * One shared instance of this encoder.
     */
    public static final ProtoSchemaThree INSTANCE = new ProtoSchemaThree();

    static {
        // Runs once at class initialization for the single field number 1 with Encoding.DEFAULT.
        // The result is not kept.
        b_2.v(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(10766)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
