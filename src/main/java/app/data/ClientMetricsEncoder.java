package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ClientMetrics.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
