package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for TeardownInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class TeardownInfoEncoder implements ObjectEncoder {
    public static final TeardownInfoEncoder INSTANCE = new TeardownInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
