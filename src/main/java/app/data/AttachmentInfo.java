package app.data;

import android.os.Parcelable;

import app.payload.Payload;

/** A part of a detection result whose fields are not in the tree: it parcels as an empty object. */
public final class AttachmentInfo extends Payload {
    public static final Parcelable.Creator<AttachmentInfo> CREATOR = new ParcelCreator(17);
}
