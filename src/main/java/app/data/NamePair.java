package app.data;

import android.os.Parcelable;

import app.payload.Payload;

/** A part of a detection result whose fields are not in the tree: it parcels as an empty object. */
public final class NamePair extends Payload {
    public static final Parcelable.Creator<NamePair> CREATOR = new ParcelCreator(8);
}
