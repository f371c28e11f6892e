package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for NodeInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class NodeInfoEncoder implements ObjectEncoder {
    public static final NodeInfoEncoder INSTANCE = new NodeInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
