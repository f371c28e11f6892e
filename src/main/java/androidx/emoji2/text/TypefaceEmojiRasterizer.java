package androidx.emoji2.text;

import app.token.MultiTypeHolder;

import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * One emoji of a metadata repository (app.token.MultiTypeHolder type 10): entry index of the
 * repository's MetadataList, with its id and codepoints.
 */
public final class TypefaceEmojiRasterizer {
    public final MultiTypeHolder metadataRepo;
    public final int index;

    public TypefaceEmojiRasterizer(MultiTypeHolder repo, int index) {
        this.metadataRepo = repo;
        this.index = index;
    }

    public final int getId() {
        return ((MetadataList) this.metadataRepo.first).id(this.index);
    }

    public final int getCodepointsLength() {
        return ((MetadataList) this.metadataRepo.first).codepoints(this.index).length;
    }

    public final int codepointAt(int i) {
        return ((MetadataList) this.metadataRepo.first).codepoints(this.index)[i];
    }
}
