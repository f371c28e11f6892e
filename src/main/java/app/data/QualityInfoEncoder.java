package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for QualityInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class QualityInfoEncoder implements ObjectEncoder {
    public static final QualityInfoEncoder INSTANCE = new QualityInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
