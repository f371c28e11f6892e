/*
 * Encodes a CacheKey into an ObjectEncoderContext as four descriptor fields numbered 1 to 4,
 * matching the four slots CacheKey uses for equality and hashing.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import java.io.IOException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class PairEncoder implements ObjectEncoder {
    public static final PairEncoder INSTANCE = new PairEncoder();
    /**
     * Each descriptor is built once at class load from a StringTable name, its field number and
     * the DEFAULT encoding.
     */
    public static final FieldDescriptor PRIMARY_FIELD = b_2.p(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9353)));
    public static final FieldDescriptor SECONDARY_FIELD = b_2.p(2, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9354)));
    public static final FieldDescriptor THIRD_FIELD = b_2.p(3, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9355)));
    public static final FieldDescriptor FOURTH_FIELD = b_2.p(4, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9356)));

    @Override
    public void encode(Object value, Object target) throws IOException {
        // A value that is not a CacheKey, or a target that is not an ObjectEncoderContext, fails
        // here with ClassCastException before any field is added.
        CacheKey k = (CacheKey) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        PrimaryKey primary = k.primary;
        context.add(PRIMARY_FIELD, primary);
        Integer secondary = k.secondary;
        context.add(SECONDARY_FIELD, secondary);
        context.add(THIRD_FIELD, null);
        context.add(FOURTH_FIELD, null);
    }
}
