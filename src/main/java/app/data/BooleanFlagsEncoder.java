package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for BooleanFlags.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class BooleanFlagsEncoder implements ObjectEncoder {
    public static final BooleanFlagsEncoder INSTANCE = new BooleanFlagsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
