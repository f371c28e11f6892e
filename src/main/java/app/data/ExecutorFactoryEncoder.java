package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ExecutorFactory.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ExecutorFactoryEncoder implements ObjectEncoder {
    public static final ExecutorFactoryEncoder INSTANCE = new ExecutorFactoryEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
