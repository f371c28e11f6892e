package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ThresholdInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ThresholdInfoEncoder implements ObjectEncoder {
    public static final ThresholdInfoEncoder INSTANCE = new ThresholdInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
