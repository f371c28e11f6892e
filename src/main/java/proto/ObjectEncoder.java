package proto;

import java.io.IOException;

/**
 * Writes the fields of a value into an encoder context (an ObjectEncoderContext, or a
 * ValueEncoderContext for a value written as a single field).
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
