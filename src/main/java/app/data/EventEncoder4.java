package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for EventDetails.
 * It writes none of that type's fields.
 */
public final class EventEncoder4 implements ObjectEncoder {
    public static final EventEncoder4 INSTANCE = new EventEncoder4();

    @Override
    public void encode(Object value, Object context) {
    }
}
