package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for MemoryInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class MemoryInfoEncoder implements ObjectEncoder {
    public static final MemoryInfoEncoder INSTANCE = new MemoryInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
