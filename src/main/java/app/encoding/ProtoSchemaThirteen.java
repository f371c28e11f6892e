/*
 * Declares a final ObjectEncoder shared through one INSTANCE. Its static initializer starts from
 * FieldDescriptor.of on a StringTable entry and passes the result through nested b_2 helpers, each
 * given a field number, Encoding.DEFAULT and another StringTable entry.
 */
package app.encoding;

import app.data.Encoding;
import android.support.v4.media.b_2;

import app.proxy.StringTable;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class ProtoSchemaThirteen implements ObjectEncoder {
    /**
     * Created during class initialization before the static block runs, since static initializers
     * execute in the order they appear.
     */
    public static final ProtoSchemaThirteen INSTANCE = new ProtoSchemaThirteen();

    static {
        // Runs once at class initialization, passing field numbers 1 to 7 with Encoding.DEFAULT,
        // innermost call first. Nothing from the chain is stored.
        b_2.v(7, Encoding.DEFAULT, b_2.t(6, Encoding.DEFAULT, b_2.t(5, Encoding.DEFAULT, b_2.t(4, Encoding.DEFAULT, b_2.t(3, Encoding.DEFAULT, b_2.t(2, Encoding.DEFAULT, b_2.t(1, Encoding.DEFAULT, FieldDescriptor.of(StringTable.get(13811)), StringTable.get(13812)), StringTable.get(13813)), StringTable.get(13814)), StringTable.get(13815)), StringTable.get(13816)), StringTable.get(13817)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        b_2.z(obj);
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
