package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for CodecHolder.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class CodecHolderEncoder implements ObjectEncoder {
    public static final CodecHolderEncoder INSTANCE = new CodecHolderEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
