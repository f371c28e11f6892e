package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for EnvironmentInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class EnvironmentInfoEncoder implements ObjectEncoder {
    public static final EnvironmentInfoEncoder INSTANCE = new EnvironmentInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
