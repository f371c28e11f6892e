package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for RecordA.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class RecordAEncoder implements ObjectEncoder {
    public static final RecordAEncoder INSTANCE = new RecordAEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
