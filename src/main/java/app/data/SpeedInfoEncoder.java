package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for SpeedInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class SpeedInfoEncoder implements ObjectEncoder {
    public static final SpeedInfoEncoder INSTANCE = new SpeedInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
