package app.data;

import android.os.Parcelable;

import app.payload.Payload;

/** A part of a detection result with no fields of its own: it parcels as an empty object. */
public final class HeaderInfo extends Payload {
    public static final Parcelable.Creator<HeaderInfo> CREATOR = new ParcelCreator(3);
}
