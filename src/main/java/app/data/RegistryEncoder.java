package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for Registry.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class RegistryEncoder implements ObjectEncoder {
    public static final RegistryEncoder INSTANCE = new RegistryEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
