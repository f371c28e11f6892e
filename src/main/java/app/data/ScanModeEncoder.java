package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ScanMode.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ScanModeEncoder implements ObjectEncoder {
    public static final ScanModeEncoder INSTANCE = new ScanModeEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
