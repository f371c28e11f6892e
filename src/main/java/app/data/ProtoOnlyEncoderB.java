package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ProtoEnvelope.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ProtoOnlyEncoderB implements ObjectEncoder {
    public static final ProtoOnlyEncoderB INSTANCE = new ProtoOnlyEncoderB();

    @Override
    public void encode(Object value, Object context) {
    }
}
