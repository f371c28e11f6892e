package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for DefaultValues.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class DefaultValuesEncoder implements ObjectEncoder {
    public static final DefaultValuesEncoder INSTANCE = new DefaultValuesEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
