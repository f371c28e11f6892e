package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for PluginInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class PluginInfoEncoder implements ObjectEncoder {
    public static final PluginInfoEncoder INSTANCE = new PluginInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
