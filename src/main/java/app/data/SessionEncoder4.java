package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for SessionDetails.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class SessionEncoder4 implements ObjectEncoder {
    public static final SessionEncoder4 INSTANCE = new SessionEncoder4();

    @Override
    public void encode(Object value, Object context) {
    }
}
