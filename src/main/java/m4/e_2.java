package m4;

import java.util.HashMap;

import app.data.UnknownSchema;
import encoding.EncoderRegistry;
import proto.ObjectEncoder;

/**
 * Collects the encoders of a JSON encoding: a (object encoders by class), b (value encoders),
 * c (the fallback for any other class), d (leave out fields whose value is null).
 */
public final class e_2 implements EncoderRegistry {
    public final HashMap a = new HashMap();
    public final HashMap b = new HashMap();
    public ObjectEncoder c = UnknownSchema.INSTANCE;
    public boolean d;

    @Override
    public EncoderRegistry registerEncoder(Class type, ObjectEncoder encoder) {
        a.put(type, encoder);
        b.remove(type);
        return this;
    }
}
