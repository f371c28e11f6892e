package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for EventHeader.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class EventHeaderEncoder implements ObjectEncoder {
    public static final EventHeaderEncoder INSTANCE = new EventHeaderEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
