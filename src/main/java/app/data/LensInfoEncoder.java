package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for LensInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class LensInfoEncoder implements ObjectEncoder {
    public static final LensInfoEncoder INSTANCE = new LensInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
