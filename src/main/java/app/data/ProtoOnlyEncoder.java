package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ProtoMessage.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ProtoOnlyEncoder implements ObjectEncoder {
    public static final ProtoOnlyEncoder INSTANCE = new ProtoOnlyEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
