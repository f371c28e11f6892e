package app.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

/**
 * Writes fields as protobuf wire format to a stream. Values with an encoder in objectEncoders
 * become nested messages, values with one in valueEncoders are written through a CompositeWriter,
 * anything else goes to the fallback encoder.
 */
public final class ProtobufEncoderContext implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor MAP_KEY_DESCRIPTOR = new FieldDescriptor("key", 1, Encoding.DEFAULT);
    public static final FieldDescriptor MAP_VALUE_DESCRIPTOR = new FieldDescriptor("value", 2, Encoding.DEFAULT);

    public OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtobufEncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return addValue(field, value, true);
    }

    /**
     * With skipDefault, an empty string, a zero number or false writes nothing.
     */
    public ProtobufEncoderContext addValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            CharSequence text = (CharSequence) value;
            if (skipDefault && text.length() == 0) {
                return this;
            }
            writeBytes(field, text.toString().getBytes(UTF_8));
            return this;
        }
        if (value instanceof Collection) {
            for (Object element : (Collection) value) {
                addValue(field, element, false);
            }
            return this;
        }
        if (value instanceof Map) {
            for (Object entry : ((Map) value).entrySet()) {
                addNested(MapEntryEncoder.INSTANCE, field, entry, false);
            }
            return this;
        }
        if (value instanceof Double) {
            double d = (Double) value;
            if (skipDefault && d == 0) {
                return this;
            }
            writeVarint((field.tag << 3) | 1);
            writeFixed(Double.doubleToLongBits(d), 8);
            return this;
        }
        if (value instanceof Float) {
            float f = (Float) value;
            if (skipDefault && f == 0) {
                return this;
            }
            writeVarint((field.tag << 3) | 5);
            writeFixed(Float.floatToIntBits(f), 4);
            return this;
        }
        if (value instanceof Number) {
            return addLong(field, ((Number) value).longValue(), skipDefault);
        }
        if (value instanceof Boolean) {
            return addInt(field, (Boolean) value ? 1 : 0, skipDefault);
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeBytes(field, bytes);
            return this;
        }
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (encoder != null) {
            return addNested(encoder, field, value, skipDefault);
        }
        ObjectEncoder valueEncoder = (ObjectEncoder) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            CompositeWriter writer = new CompositeWriter(this, 0);
            writer.output = field;
            writer.flushed = skipDefault;
            valueEncoder.encode(value, writer);
            return this;
        }
        if (value instanceof Enum) {
            return addInt(field, ((Enum) value).ordinal(), skipDefault);
        }
        fallbackEncoder.encode(value, this);
        return this;
    }

    public ProtobufEncoderContext addInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        return addNumber(field, value, 4, skipDefault);
    }

    public ProtobufEncoderContext addLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        return addNumber(field, value, 8, skipDefault);
    }

    /**
     * DEFAULT writes a varint (a negative number takes ten bytes), SIGNED a zig-zag varint and
     * FIXED size little-endian bytes.
     */
    private ProtobufEncoderContext addNumber(FieldDescriptor field, long value, int size, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        switch (field.encoding) {
            case SIGNED:
                writeVarint(field.tag << 3);
                writeVarint((value << 1) ^ (value >> 63));
                break;
            case FIXED:
                writeVarint((field.tag << 3) | (size == 4 ? 5 : 1));
                writeFixed(value, size);
                break;
            default:
                writeVarint(field.tag << 3);
                writeVarint(value);
                break;
        }
        return this;
    }

    /**
     * A nested message: encoded into a buffer first, so its length can lead it. With skipDefault
     * an empty message writes nothing.
     */
    public ProtobufEncoderContext addNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        OutputStream outer = output;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        output = buffer;
        try {
            encoder.encode(value, this);
        } finally {
            output = outer;
        }
        if (skipDefault && buffer.size() == 0) {
            return this;
        }
        writeBytes(field, buffer.toByteArray());
        return this;
    }

    private void writeBytes(FieldDescriptor field, byte[] bytes) throws IOException {
        writeVarint((field.tag << 3) | 2);
        writeVarint(bytes.length);
        output.write(bytes);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }

    private void writeFixed(long value, int size) throws IOException {
        for (int i = 0; i < size; i++) {
            output.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }
}
