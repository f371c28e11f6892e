package m4;

import java.util.HashMap;

import app.data.UnknownSchema;
import encoding.EncoderRegistry;
import proto.ObjectEncoder;

/**
 * Collects the encoders of a JSON encoding: the object encoders by class, the value encoders, the
 * fallback for any other class, and whether fields whose value is null are left out.
 */
public final class JsonDataEncoderBuilder implements EncoderRegistry {
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public ObjectEncoder fallbackEncoder = UnknownSchema.INSTANCE;
    public boolean ignoreNullValues;

    @Override
    public EncoderRegistry registerEncoder(Class type, ObjectEncoder encoder) {
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }
}
