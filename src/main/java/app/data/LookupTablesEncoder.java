package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for LookupTables.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class LookupTablesEncoder implements ObjectEncoder {
    public static final LookupTablesEncoder INSTANCE = new LookupTablesEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
