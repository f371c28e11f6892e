/*
 * Parcelable payload holding two strings; writeToParcel frames them inside one object header, the
 * key under id 1 and the value under id 2.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class ParcelPair extends Payload {

    /**
     * Android looks up this static CREATOR to read instances back from a parcel.
     */
    public static final Parcelable.Creator<ParcelPair> CREATOR = new ParcelCreator(9);

    public ParcelPair(String key, String value) {
        super();
        this.key = key;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must go to finishHeader after both fields are
        // written.
        int objectHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, key);
        ParcelWriter.writeString(parcel, 2, value);
        ParcelWriter.finishHeader(parcel, objectHeader);
    }

    public final String key;
    public final String value;
}
