/*
 * Encodes a Message by adding six field descriptors to an ObjectEncoderContext. The descriptors
 * are built once when the class loads, each from its own string-table entry, the default encoding
 * and a number from 1 to 6, and kept in static fields. encode then adds them in that same order, 1
 * to 6.
 */
package app.data;

import android.support.v4.media.b_2;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import java.io.IOException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class MessageEncoder implements ObjectEncoder {

    public static final MessageEncoder INSTANCE = new MessageEncoder();
    public static final FieldDescriptor idDescriptor;
    public static final FieldDescriptor nameDescriptor;
    public static final FieldDescriptor sizeDescriptor;
    public static final FieldDescriptor timeDescriptor;
    public static final FieldDescriptor valueDescriptor;
    public static final FieldDescriptor typeDescriptor;

    static {
        FieldDescriptorBuilder builder = FieldDescriptor.of(StringTable.get(16595));
        Encoding encoding = Encoding.DEFAULT;
        // The builder made above serves only number 1; each of the other five gets its own fresh
        // FieldDescriptor.of call.
        idDescriptor = b_2.p(1, encoding, builder);
        nameDescriptor = b_2.p(2, encoding, FieldDescriptor.of(StringTable.get(16596)));
        sizeDescriptor = b_2.p(3, encoding, FieldDescriptor.of(StringTable.get(16597)));
        timeDescriptor = b_2.p(4, encoding, FieldDescriptor.of(StringTable.get(16598)));
        valueDescriptor = b_2.p(5, encoding, FieldDescriptor.of(StringTable.get(16599)));
        typeDescriptor = b_2.p(6, encoding, FieldDescriptor.of(StringTable.get(16600)));
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Throws ClassCastException if value is not a Message or context is not an
        // ObjectEncoderContext.
        Message message = (Message) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // every field is written without a value
        encoderContext.add(idDescriptor, null);
        encoderContext.add(nameDescriptor, null);
        encoderContext.add(sizeDescriptor, null);
        encoderContext.add(timeDescriptor, null);
        encoderContext.add(valueDescriptor, null);
        encoderContext.add(typeDescriptor, null);
    }
}
