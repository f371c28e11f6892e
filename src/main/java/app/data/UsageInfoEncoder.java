package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for UsageInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class UsageInfoEncoder implements ObjectEncoder {
    public static final UsageInfoEncoder INSTANCE = new UsageInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
