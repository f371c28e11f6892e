package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for FrameInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class FrameInfoEncoder implements ObjectEncoder {
    public static final FrameInfoEncoder INSTANCE = new FrameInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
