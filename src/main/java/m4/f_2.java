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
 * f(value) writes a top-level value, h() ends the output.
 */
public final class f_2 implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter b;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public f_2(Writer writer, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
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
        b.name(field.name);
        f(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        b.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        b.value(value);
        return this;
    }

    /** Writes one value. */
    public f_2 f(Object value) throws IOException {
        if (value == null) {
            b.nullValue();
        } else if (value instanceof Number) {
            b.value((Number) value);
        } else if (value instanceof Boolean) {
            b.value((Boolean) value);
        } else if (value instanceof CharSequence) {
            b.value(value.toString());
        } else if (value instanceof byte[]) {
            b.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Collection) {
            b.beginArray();
            for (Object element : (Collection) value) {
                f(element);
            }
            b.endArray();
        } else if (value instanceof Map) {
            b.beginObject();
            for (Object entry : ((Map) value).entrySet()) {
                Object key = ((Map.Entry) entry).getKey();
                if (!(key instanceof String)) {
                    throw new EncodingException(String.valueOf(key));
                }
                b.name((String) key);
                f(((Map.Entry) entry).getValue());
            }
            b.endObject();
        } else if (objectEncoders.get(value.getClass()) != null) {
            b.beginObject();
            ((ObjectEncoder) objectEncoders.get(value.getClass())).encode(value, this);
            b.endObject();
        } else if (valueEncoders.get(value.getClass()) != null) {
            ((ObjectEncoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else if (value instanceof Enum) {
            b.value(((Enum) value).name());
        } else {
            b.beginObject();
            fallbackEncoder.encode(value, this);
            b.endObject();
        }
        return this;
    }

    /** Ends the output. */
    public void h() throws IOException {
        b.flush();
    }
}
