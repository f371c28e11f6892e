package androidx.emoji2.text.flatbuffer;

/**
 * The emoji font's metadata list: for each emoji its id and the codepoints that spell it.
 */
public final class MetadataList {
    private final int[] ids;
    private final int[][] codepoints;

    public MetadataList(int[] ids, int[][] codepoints) {
        this.ids = ids;
        this.codepoints = codepoints;
    }

    public int size() {
        return ids.length;
    }

    public int id(int index) {
        return ids[index];
    }

    public int[] codepoints(int index) {
        return codepoints[index];
    }
}
