package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ScanArea.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ScanAreaEncoder implements ObjectEncoder {
    public static final ScanAreaEncoder INSTANCE = new ScanAreaEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
