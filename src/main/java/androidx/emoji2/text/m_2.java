package androidx.emoji2.text;

import app.token.MultiTypeHolder;

import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * One emoji of a metadata repository (app.token.MultiTypeHolder type 10): entry index of the
 * repository's MetadataList. c() is its id, b() the number of its codepoints.
 */
public final class m_2 {
    public final MultiTypeHolder a;
    public final int index;

    public m_2(MultiTypeHolder repo, int index) {
        this.a = repo;
        this.index = index;
    }

    public final int c() {
        return ((MetadataList) this.a.first).id(this.index);
    }

    public final int b() {
        return ((MetadataList) this.a.first).codepoints(this.index).length;
    }

    public final int codepointAt(int i) {
        return ((MetadataList) this.a.first).codepoints(this.index)[i];
    }
}
