package app.data;

import proto.ObjectEncoder;

/**
 * The encoder CodecRegistry registers for TextTables.
 * That value type has no fields, so this encoder writes nothing.
 */
public final class NameTablesEncoder implements ObjectEncoder {
    public static final NameTablesEncoder INSTANCE = new NameTablesEncoder();

    @Override
    public void encode(Object value, Object context) {
    }
}
