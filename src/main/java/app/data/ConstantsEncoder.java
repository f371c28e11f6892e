package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for Constants.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ConstantsEncoder implements ObjectEncoder {
    public static final ConstantsEncoder INSTANCE = new ConstantsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
