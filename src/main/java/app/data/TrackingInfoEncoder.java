package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for TrackingInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class TrackingInfoEncoder implements ObjectEncoder {
    public static final TrackingInfoEncoder INSTANCE = new TrackingInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
