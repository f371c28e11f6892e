package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for PipelineStats.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class PipelineStatsEncoder implements ObjectEncoder {
    public static final PipelineStatsEncoder INSTANCE = new PipelineStatsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
