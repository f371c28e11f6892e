package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ModelInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
