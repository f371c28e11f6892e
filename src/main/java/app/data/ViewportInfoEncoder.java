package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ViewportInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ViewportInfoEncoder implements ObjectEncoder {
    public static final ViewportInfoEncoder INSTANCE = new ViewportInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
