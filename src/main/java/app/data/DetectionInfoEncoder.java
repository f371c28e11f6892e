package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for DetectionInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class DetectionInfoEncoder implements ObjectEncoder {
    public static final DetectionInfoEncoder INSTANCE = new DetectionInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
