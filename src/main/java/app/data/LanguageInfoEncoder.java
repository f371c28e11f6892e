package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for LanguageInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class LanguageInfoEncoder implements ObjectEncoder {
    public static final LanguageInfoEncoder INSTANCE = new LanguageInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
