package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for TypefaceCallback.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class TypefaceCallbackEncoder implements ObjectEncoder {
    public static final TypefaceCallbackEncoder INSTANCE = new TypefaceCallbackEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
