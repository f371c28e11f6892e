/*
 * Carries an immutable search response, a header, title, summary and arrays of items, links, tags
 * and attachments, and writes it into a Parcel as numbered fields between beginHeader and
 * finishHeader.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class SearchResponse extends Payload {
    /**
     * Android finds this static field by name to recreate instances, so its name and modifiers
     * must stay as they are.
     */
    public static final Parcelable.Creator<SearchResponse> CREATOR = new ParcelCreator(13);
    public final HeaderInfo header;
    public final String title;
    public final String summary;
    public final ItemInfo[] items;
    public final LinkInfo[] links;
    public final String[] tags;
    public final AttachmentInfo[] attachments;

    /**
     * The arrays are stored by reference, not copied, so they stay shared with the caller.
     */
    public SearchResponse(HeaderInfo header, String title, String summary, ItemInfo[] items, LinkInfo[] links, String[] tags, AttachmentInfo[] attachments) {
        this.header = header;
        this.title = title;
        this.summary = summary;
        this.items = items;
        this.links = links;
        this.tags = tags;
        this.attachments = attachments;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Ids here run from 2 to 8; nothing is written under id 1.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.header, flags);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.summary);
        ParcelWriter.writeTypedArray(parcel, 5, this.items, flags);
        ParcelWriter.writeTypedArray(parcel, 6, this.links, flags);
        // String is not Parcelable, so tags use writeStringArray, while the other arrays go
        // through writeTypedArray with the flags.
        ParcelWriter.writeStringArray(parcel, 7, this.tags);
        ParcelWriter.writeTypedArray(parcel, 8, this.attachments, flags);
        // Must follow the last field write and get the exact position beginHeader returned.
        ParcelWriter.finishHeader(parcel, header);
    }
}
