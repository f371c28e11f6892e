package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ResultInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ResultInfoEncoder implements ObjectEncoder {
    public static final ResultInfoEncoder INSTANCE = new ResultInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
