package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for AppInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class AppInfoEncoder implements ObjectEncoder {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
