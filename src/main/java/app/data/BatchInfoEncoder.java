package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for BatchInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class BatchInfoEncoder implements ObjectEncoder {
    public static final BatchInfoEncoder INSTANCE = new BatchInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
