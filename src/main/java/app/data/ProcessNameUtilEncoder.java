package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ProcessNameUtil.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ProcessNameUtilEncoder implements ObjectEncoder {
    public static final ProcessNameUtilEncoder INSTANCE = new ProcessNameUtilEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
