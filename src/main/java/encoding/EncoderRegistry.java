package encoding;

import proto.ObjectEncoder;

/**
 * Where encoders are registered for the classes they write.
 */
public interface EncoderRegistry {
    EncoderRegistry registerEncoder(Class type, ObjectEncoder encoder);
}
