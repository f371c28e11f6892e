package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for VersionInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class VersionInfoEncoder implements ObjectEncoder {
    public static final VersionInfoEncoder INSTANCE = new VersionInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
