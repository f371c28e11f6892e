package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for PipelineInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class PipelineInfoEncoder implements ObjectEncoder {
    public static final PipelineInfoEncoder INSTANCE = new PipelineInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
