package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for Attribute.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class AttributeEncoder implements ObjectEncoder {
    public static final AttributeEncoder INSTANCE = new AttributeEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
