package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for VersionInfo.
 * It writes none of that type's fields.
 */
public final class VersionInfoEncoder implements ObjectEncoder {
    public static final VersionInfoEncoder INSTANCE = new VersionInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
