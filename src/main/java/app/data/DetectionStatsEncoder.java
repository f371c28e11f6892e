package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for DetectionStats.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class DetectionStatsEncoder implements ObjectEncoder {
    public static final DetectionStatsEncoder INSTANCE = new DetectionStatsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
