package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for QueueInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class QueueInfoEncoder implements ObjectEncoder {
    public static final QueueInfoEncoder INSTANCE = new QueueInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
