package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for InputSize.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class InputSizeEncoder implements ObjectEncoder {
    public static final InputSizeEncoder INSTANCE = new InputSizeEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
