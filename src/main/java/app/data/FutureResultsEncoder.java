package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for FutureUtils.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class FutureResultsEncoder implements ObjectEncoder {
    public static final FutureResultsEncoder INSTANCE = new FutureResultsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
