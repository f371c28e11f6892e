package encoderconfig;

import encoding.EncoderRegistry;

/**
 * Registers the encoders of a set of value types (CodecRegistry.registerEncoders).
 */
public interface EncoderConfigurator {
    void registerEncoders(EncoderRegistry registry);
}
