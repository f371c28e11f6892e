/*
 * Encodes a RecordC into an ObjectEncoderContext as five fields, mapping its record, second,
 * third, fourth and fifth members to field numbers 1 through 5 in that order.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import java.io.IOException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class RecordEncoder2 implements ObjectEncoder {
    public static final RecordEncoder2 INSTANCE = new RecordEncoder2();
    /**
     * The five descriptors are made once at class load, each from a StringTable name, its field
     * number and the DEFAULT encoding.
     */
    public static final FieldDescriptor FIELD_ONE = b_2.p(1, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9454)));
    public static final FieldDescriptor FIELD_TWO = b_2.p(2, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9455)));
    public static final FieldDescriptor FIELD_THREE = b_2.p(3, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9456)));
    public static final FieldDescriptor FIELD_FOUR = b_2.p(4, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9457)));
    public static final FieldDescriptor FIELD_FIVE = b_2.p(5, Encoding.DEFAULT, FieldDescriptor.builder(StringTable.get(9458)));

    @Override
    public void encode(Object value, Object target) throws IOException {
        // Both casts throw ClassCastException on the wrong types before any field is added, and
        // the fields are then added in ascending number.
        RecordC r = (RecordC) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        RecordA record = r.record;
        context.add(FIELD_ONE, record);
        context.add(FIELD_TWO, r.second);
        context.add(FIELD_THREE, r.third);
        context.add(FIELD_FOUR, r.fourth);
        context.add(FIELD_FIVE, r.fifth);
    }
}
