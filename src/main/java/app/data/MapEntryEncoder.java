/*
 * Encodes a Map.Entry into an encoder context as two fields: the key under the map-key descriptor,
 * then the value under the map-value descriptor.
 */
package app.data;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import proto.ObjectEncoder;
import proto.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        Charset charset = ProtobufEncoderContext.UTF_8;
        Object key = entry.getKey();
        // The key is added before the value, so the output always holds the key field first; a
        // null key or value is handed to the context unchanged.
        objectEncoderContext.add(ProtobufEncoderContext.MAP_KEY_DESCRIPTOR, key);
        objectEncoderContext.add(ProtobufEncoderContext.MAP_VALUE_DESCRIPTOR, entry.getValue());
    }
}
