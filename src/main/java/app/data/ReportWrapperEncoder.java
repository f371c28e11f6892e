package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for ReportWrapper.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class ReportWrapperEncoder implements ObjectEncoder {
    public static final ReportWrapperEncoder INSTANCE = new ReportWrapperEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
