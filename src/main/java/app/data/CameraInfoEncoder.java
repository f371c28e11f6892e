package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for CameraInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class CameraInfoEncoder implements ObjectEncoder {
    public static final CameraInfoEncoder INSTANCE = new CameraInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
