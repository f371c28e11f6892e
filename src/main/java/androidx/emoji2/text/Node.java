package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by codepoint, and data, the emoji whose sequence ends here.
 */
public final class Node {
    public final SparseArray children;
    public TypefaceEmojiRasterizer data;

    public Node() {
        this(1);
    }

    public Node(int capacity) {
        this.children = new SparseArray(capacity);
    }

    /** Adds metadata's codepoints start..end (inclusive) below this node. */
    public final void put(TypefaceEmojiRasterizer metadata, int start, int end) {
        int codepoint = metadata.codepointAt(start);
        Node child = (Node) this.children.get(codepoint);
        if (child == null) {
            child = new Node();
            this.children.put(codepoint, child);
        }
        if (end > start) {
            child.put(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }
}
