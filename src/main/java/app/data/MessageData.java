/*
 * Immutable payload holding an id, a title, a subtitle, an image URL, a link and two ActionData
 * actions. It is written to a Parcel as one framed block of numbered fields and rebuilt through
 * CREATOR, a ParcelCreator built with 0.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class MessageData extends Payload {
    public final ActionData primaryAction;
    public final ActionData secondaryAction;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String link;
    public final String id;

    /**
     * CREATOR is the static field Android's Parcelable mechanism looks up to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<MessageData> CREATOR = new ParcelCreator(0);

    public MessageData(String id, String title,
                String subtitle, String imageUrl,
                String link, ActionData primaryAction,
                ActionData secondaryAction) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.link = link;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader takes at the end, so every
        // field write must sit between the two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // The numbers 1 to 7 identify each value inside the block, so they must stay stable for
        // any reader of this data.
        ParcelWriter.writeString(parcel, 1, this.id);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.subtitle);
        ParcelWriter.writeString(parcel, 4, this.imageUrl);
        ParcelWriter.writeString(parcel, 5, this.link);
        // flags is passed on, so each nested action is written with the same flags as this object.
        ParcelWriter.writeParcelable(parcel, 6, this.primaryAction, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.secondaryAction, flags);
        ParcelWriter.finishHeader(parcel, start);
    }
}
