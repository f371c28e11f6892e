package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for HardwareInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class HardwareInfoEncoder implements ObjectEncoder {
    public static final HardwareInfoEncoder INSTANCE = new HardwareInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
