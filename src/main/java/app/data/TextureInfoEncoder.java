package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for TextureInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class TextureInfoEncoder implements ObjectEncoder {
    public static final TextureInfoEncoder INSTANCE = new TextureInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
