package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ViewHolderBase.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ViewHolderBaseEncoder implements ObjectEncoder {
    public static final ViewHolderBaseEncoder INSTANCE = new ViewHolderBaseEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
