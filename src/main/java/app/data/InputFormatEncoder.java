package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for InputFormat.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class InputFormatEncoder implements ObjectEncoder {
    public static final InputFormatEncoder INSTANCE = new InputFormatEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
