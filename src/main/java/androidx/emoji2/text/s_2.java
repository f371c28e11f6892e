package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by codepoint.
 */
public final class s_2 {
    public final SparseArray a;
    public TypefaceEmojiRasterizer b;

    public s_2() {
        this(1);
    }

    public s_2(int capacity) {
        this.a = new SparseArray(capacity);
    }

    /** Adds metadata's codepoints start..end (inclusive) below this node. */
    public final void a(TypefaceEmojiRasterizer metadata, int start, int end) {
        int codepoint = metadata.codepointAt(start);
        s_2 child = (s_2) this.a.get(codepoint);
        if (child == null) {
            child = new s_2();
            this.a.put(codepoint, child);
        }
        if (end > start) {
            child.a(metadata, start + 1, end);
        } else {
            child.b = metadata;
        }
    }
}
