package m4;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import proto.EncodingException;
import proto.FieldDescriptor;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;
import proto.ValueEncoderContext;

/**
 * Writes values as JSON: a value with an object encoder becomes an object of its fields (named by
 * their descriptors), a value encoder writes one value, anything else goes to the fallback.
 * write(value) writes a top-level value, flush() ends the output.
 */
public final class JsonValueObjectEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter jsonWriter;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonValueObjectEncoderContext(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        if (value == null && ignoreNullValues) {
            return this;
        }
        jsonWriter.name(field.name);
        write(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        jsonWriter.value(value);
        return this;
    }

    /** Writes one value. */
    public JsonValueObjectEncoderContext write(Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            jsonWriter.value(value.toString());
        } else if (value instanceof byte[]) {
            jsonWriter.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection) value) {
                write(element);
            }
            jsonWriter.endArray();
        } else if (value instanceof Map) {
            jsonWriter.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                Object key = ((Map.Entry) entry).getKey();
                if (!(key instanceof String)) {
                    throw new EncodingException(String.valueOf(key));
                }
                jsonWriter.name((String) key);
                write(((Map.Entry) entry).getValue());
            }
            jsonWriter.endObject();
        } else if (objectEncoders.get(value.getClass()) != null) {
            jsonWriter.beginObject();
            ((ObjectEncoder) objectEncoders.get(value.getClass())).encode(value, this);
            jsonWriter.endObject();
        } else if (valueEncoders.get(value.getClass()) != null) {
            ((ObjectEncoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else if (value instanceof Enum) {
            jsonWriter.value(((Enum) value).name());
        } else {
            jsonWriter.beginObject();
            fallbackEncoder.encode(value, this);
            jsonWriter.endObject();
        }
        return this;
    }

    /** Ends the output. */
    public void flush() throws IOException {
        jsonWriter.flush();
    }
}
