package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for XmlDbUtils.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class XmlDbUtilsEncoder implements ObjectEncoder {
    public static final XmlDbUtilsEncoder INSTANCE = new XmlDbUtilsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
