package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for PerformanceStats.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class PerformanceStatsEncoder implements ObjectEncoder {
    public static final PerformanceStatsEncoder INSTANCE = new PerformanceStatsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
