package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for DeviceInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class DeviceInfoEncoder implements ObjectEncoder {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
