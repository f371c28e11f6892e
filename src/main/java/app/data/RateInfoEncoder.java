package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for RateInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class RateInfoEncoder implements ObjectEncoder {
    public static final RateInfoEncoder INSTANCE = new RateInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
