package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Base of the measurement lite-proto messages. Each field is held under its field number: Long
 * (ints and booleans are kept as Long), Double, String, a message, or a list of these for a
 * repeated field. b() writes the protobuf wire format; MessageBuilder.b(...) reads it back.
 */
public abstract class GeneratedMessageLite implements Cloneable {
    private TreeMap<Integer, Object> fields = new TreeMap<>();
    private final Map<Integer, Supplier<GeneratedMessageLite>> messageTypes = new HashMap<>();
    private final Set<Integer> repeatedFields = new HashSet<>();
    private final Set<Integer> longLists = new HashSet<>();

    /** A new builder over this message: a plain MessageBuilder unless the message class has its own. */
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new MessageBuilder(message);
    }

    /**
     * Declares field number as a message field (messageType makes an empty one) and/or a repeated
     * field; the subclasses call this in their constructors. Other fields are scalars.
     */
    protected final void declare(int number, Supplier<GeneratedMessageLite> messageType, boolean repeated) {
        if (messageType != null) {
            messageTypes.put(number, messageType);
        }
        if (repeated) {
            repeatedFields.add(number);
        }
    }

    /** Declares field number as a repeated 64-bit field, kept in a LongArrayList. */
    protected final void declareLongList(int number) {
        longLists.add(number);
        repeatedFields.add(number);
    }

    /** A builder over a copy of this message. */
    public final MessageBuilder m() {
        return newBuilder(copy());
    }

    protected final boolean has(int number) {
        return fields.containsKey(number);
    }

    protected final long longField(int number) {
        Object value = fields.get(number);
        return value == null ? 0L : (Long) value;
    }

    protected final double doubleField(int number) {
        Object value = fields.get(number);
        return value == null ? 0.0d : (Double) value;
    }

    protected final String stringField(int number) {
        Object value = fields.get(number);
        return value == null ? "" : (String) value;
    }

    protected final GeneratedMessageLite messageField(int number) {
        return (GeneratedMessageLite) fields.get(number);
    }

    protected final void setField(int number, Object value) {
        if (value instanceof Boolean) {
            value = ((Boolean) value) ? 1L : 0L;
        } else if (value instanceof Integer) {
            value = ((Integer) value).longValue();
        }
        fields.put(number, value);
    }

    protected final void clearField(int number) {
        fields.remove(number);
    }

    /** The list of a repeated field, created empty on first use. */
    @SuppressWarnings("unchecked")
    protected final List<Object> listField(int number) {
        Object value = fields.get(number);
        if (value == null) {
            value = longLists.contains(number) ? new LongArrayList() : new ProtobufArrayList();
            fields.put(number, value);
        }
        return (List<Object>) value;
    }

    /** A deep copy: lists and nested messages are copied too. */
    final GeneratedMessageLite copy() {
        try {
            GeneratedMessageLite copy = (GeneratedMessageLite) super.clone();
            copy.fields = new TreeMap<>();
            for (Map.Entry<Integer, Object> entry : fields.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof List) {
                    List<Object> list = longLists.contains(entry.getKey()) ? new LongArrayList() : new ProtobufArrayList();
                    for (Object item : (List<?>) value) {
                        list.add(item instanceof GeneratedMessageLite ? ((GeneratedMessageLite) item).copy() : item);
                    }
                    value = list;
                } else if (value instanceof GeneratedMessageLite) {
                    value = ((GeneratedMessageLite) value).copy();
                }
                copy.fields.put(entry.getKey(), value);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** toByteArray: the fields in field-number order, a repeated field as one entry per item. */
    public final byte[] b() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> entry : fields.entrySet()) {
            if (entry.getValue() instanceof List) {
                for (Object item : (List<?>) entry.getValue()) {
                    write(out, entry.getKey(), item);
                }
            } else {
                write(out, entry.getKey(), entry.getValue());
            }
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int number, Object value) {
        if (value instanceof Long) {
            writeVarint(out, number << 3);
            writeVarint(out, (Long) value);
        } else if (value instanceof Double) {
            writeVarint(out, (number << 3) | 1);
            long bits = Double.doubleToLongBits((Double) value);
            for (int i = 0; i < 8; i++) {
                out.write((int) (bits >>> (8 * i)));
            }
        } else {
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : ((GeneratedMessageLite) value).b();
            writeVarint(out, (number << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Reads bytes [start, end) in the wire format into this message. */
    final void merge(byte[] data, int start, int end) throws IOException {
        int[] position = {start};
        while (position[0] < end) {
            long tag = readVarint(data, position, end);
            int number = (int) (tag >>> 3);
            Object value;
            switch ((int) (tag & 7)) {
                case 0:
                    value = readVarint(data, position, end);
                    break;
                case 1:
                    if (end - position[0] < 8) {
                        throw new IOException("truncated message");
                    }
                    long bits = 0;
                    for (int i = 0; i < 8; i++) {
                        bits |= (data[position[0]++] & 0xFFL) << (8 * i);
                    }
                    value = Double.longBitsToDouble(bits);
                    break;
                case 2:
                    long length = readVarint(data, position, end);
                    if (length < 0 || length > end - position[0]) {
                        throw new IOException("truncated message");
                    }
                    Supplier<GeneratedMessageLite> messageType = messageTypes.get(number);
                    if (messageType != null) {
                        GeneratedMessageLite message = messageType.get();
                        message.merge(data, position[0], position[0] + (int) length);
                        value = message;
                    } else {
                        value = new String(data, position[0], (int) length, StandardCharsets.UTF_8);
                    }
                    position[0] += (int) length;
                    break;
                default:
                    throw new IOException("unknown wire type in tag " + tag);
            }
            if (repeatedFields.contains(number)) {
                listField(number).add(value);
            } else {
                fields.put(number, value);
            }
        }
    }

    private static long readVarint(byte[] data, int[] position, int end) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= end) {
                throw new IOException("truncated message");
            }
            byte b = data[position[0]++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("malformed varint");
    }
}
