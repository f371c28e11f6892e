/*
 * Maps a UsageRecord onto tagged fields in the order time, mode, kind, width, height, depth and
 * count, through one shared encoder. The descriptors are static, so every encode call reuses them.
 */
package app.encoding;

import app.data.Encoding;
import app.proxy.StringTable;
import descriptors.FieldDescriptorBuilder;
import java.io.IOException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

/**
 * Writes a UsageRecord as seven numbered fields. The descriptors are built once, at class
 * initialization.
 */
public final class UsageRecordEncoder implements ObjectEncoder {
    /**
     * INSTANCE is created before the static block runs, but class initialization finishes before
     * outside code can use it, so encode only ever runs after all seven descriptors are assigned.
     */
    public static final UsageRecordEncoder INSTANCE = new UsageRecordEncoder();
    public static final FieldDescriptor firstField;
    public static final FieldDescriptor secondField;
    public static final FieldDescriptor thirdField;
    public static final FieldDescriptor fourthField;
    public static final FieldDescriptor fifthField;
    public static final FieldDescriptor sixthField;
    public static final FieldDescriptor seventhField;

    static {
        // Only the first descriptor reuses this builder local; the other six start new builders
        // inline, each one StringTable index and one tag higher than the previous.
        FieldDescriptorBuilder builder = FieldDescriptor.builder(StringTable.get(10741));
        Encoding dataFormat = Encoding.DEFAULT;
        firstField = android.support.v4.media.b_2.q(1, dataFormat, builder);
        secondField = android.support.v4.media.b_2.q(2, dataFormat, FieldDescriptor.builder(StringTable.get(10742)));
        thirdField = android.support.v4.media.b_2.q(3, dataFormat, FieldDescriptor.builder(StringTable.get(10743)));
        fourthField = android.support.v4.media.b_2.q(4, dataFormat, FieldDescriptor.builder(StringTable.get(10744)));
        fifthField = android.support.v4.media.b_2.q(5, dataFormat, FieldDescriptor.builder(StringTable.get(10745)));
        sixthField = android.support.v4.media.b_2.q(6, dataFormat, FieldDescriptor.builder(StringTable.get(10746)));
        seventhField = android.support.v4.media.b_2.q(7, dataFormat, FieldDescriptor.builder(StringTable.get(10747)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value of any other type fails this cast with ClassCastException before anything is
        // written.
        UsageRecord usageRecord = (UsageRecord) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Fields are written in tag order 1 to 7. Because every descriptor has the same type,
        // swapping a pairing here would compile and silently move a member under another tag.
        encoderContext.add(firstField, usageRecord.time);
        encoderContext.add(secondField, usageRecord.mode);
        encoderContext.add(thirdField, usageRecord.kind);
        encoderContext.add(fourthField, usageRecord.width);
        encoderContext.add(fifthField, usageRecord.height);
        encoderContext.add(sixthField, usageRecord.depth);
        encoderContext.add(seventhField, usageRecord.count);
    }
}
