/*
 * Parcelable payload of an integer id and a string array, written as fields 1 and 2 inside a
 * header; CREATOR is a ParcelCreator built with 25.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;
import app.payload.Payload;

public final class StringArrayParcel extends Payload {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR = new ParcelCreator(25);

    public final int id;
    public final String[] values;

    public StringArrayParcel(final int id, final String[] values) {
        this.id = id;
        this.values = values;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Pass this marker to finishHeader after the last field is written.
        final int lengthMarker = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.id);
        ParcelWriter.writeStringArray(parcel, 2, this.values);
        ParcelWriter.finishHeader(parcel, lengthMarker);
    }
}
