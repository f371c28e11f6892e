package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for RegionInfo.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class RegionInfoEncoder implements ObjectEncoder {
    public static final RegionInfoEncoder INSTANCE = new RegionInfoEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
