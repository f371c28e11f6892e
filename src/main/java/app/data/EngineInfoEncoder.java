package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for EngineInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class EngineInfoEncoder implements ObjectEncoder {
    public static final EngineInfoEncoder INSTANCE = new EngineInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
