/*
 * Encodes a Map.Entry as two fields, its key and then its value, under descriptors held statically
 * on EntryIterator; callers share the single INSTANCE.
 */
package app.encoding;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a Map.Entry fails here with ClassCastException before anything is
        // added.
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        Charset charset = EntryIterator.charset;
        encoderContext.add(EntryIterator.keyField, entry.getKey());
        encoderContext.add(EntryIterator.valueField, entry.getValue());
    }
}
