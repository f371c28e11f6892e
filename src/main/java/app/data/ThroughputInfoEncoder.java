package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ThroughputInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ThroughputInfoEncoder implements ObjectEncoder {
    public static final ThroughputInfoEncoder INSTANCE = new ThroughputInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
