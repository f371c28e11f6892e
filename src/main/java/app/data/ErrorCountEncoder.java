package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ErrorCount.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ErrorCountEncoder implements ObjectEncoder {
    public static final ErrorCountEncoder INSTANCE = new ErrorCountEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
