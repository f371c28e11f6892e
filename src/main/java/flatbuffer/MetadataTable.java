package flatbuffer;

import java.nio.ByteBuffer;

/**
 * The emoji metadata table of a font, read in place: the buffer, where the table starts, and its
 * vtable's start and size.
 */
public final class MetadataTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
