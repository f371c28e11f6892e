package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for LatencyInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class LatencyInfoEncoder implements ObjectEncoder {
    public static final LatencyInfoEncoder INSTANCE = new LatencyInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
