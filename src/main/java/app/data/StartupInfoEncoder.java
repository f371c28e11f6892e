package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for StartupInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class StartupInfoEncoder implements ObjectEncoder {
    public static final StartupInfoEncoder INSTANCE = new StartupInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
