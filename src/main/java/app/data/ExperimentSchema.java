/*
 * Holds one shared ObjectEncoder without instance state; its static initializer builds a
 * FieldDescriptor from a StringTable entry and threads it through six nested b_2 calls numbered 1
 * to 6, each given Encoding.DEFAULT.
 */
package app.data;

import android.support.v4.media.b_2;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import descriptors.FieldDescriptorBuilder;
import app.proxy.StringTable;

public final class ExperimentSchema implements ObjectEncoder
{
    public static final ExperimentSchema INSTANCE = new ExperimentSchema();

    static
    {
        // Number 1 receives the descriptor and the next entry; numbers 2 through 5 each wrap the
        // previous result with one more consecutive entry, and the outermost, number 6, adds none,
        // so five entries follow the descriptor's own.
        FieldDescriptorBuilder pseudonymousIdKey = FieldDescriptor.of(StringTable.get(1932));
        Encoding encoding = Encoding.DEFAULT;
        b_2.u(6, encoding,
        b_2.s(5, encoding,
        b_2.s(4, encoding,
        b_2.s(3, encoding,
        b_2.s(2, encoding,
        b_2.s(1, encoding, pseudonymousIdKey, StringTable.get(1933)), StringTable.get(1934)), StringTable.get(1935)), StringTable.get(1936)), StringTable.get(1937)));
    }

    @Override
    public final void encode(Object obj, Object obj1)
    {
        b_2.z(obj);
        ObjectEncoderContext objectencodercontext = (ObjectEncoderContext)obj1;
        throw null;
    }
}
