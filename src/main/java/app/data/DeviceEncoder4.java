package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for DeviceSummary.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class DeviceEncoder4 implements ObjectEncoder {
    public static final DeviceEncoder4 INSTANCE = new DeviceEncoder4();

    @Override
    public void encode(Object value, Object context) {
    }
}
