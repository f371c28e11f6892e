/*
 * Parcelable payload holding an int version and a String array; writeToParcel frames them in one
 * object header, the version under id 2 and the names under id 3.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class StringArrayParcel2 extends Payload {

    /**
     * Android looks up this static CREATOR to read instances back from a parcel.
     */
    public static final Parcelable.Creator<StringArrayParcel2> CREATOR = new ParcelCreator(24);

    public StringArrayParcel2(int version, String[] names) {
        super();
        this.version = version;
        this.names = names;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must go to finishHeader after both fields are
        // written.
        int objectHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, version);
        ParcelWriter.writeStringArray(parcel, 3, names);
        ParcelWriter.finishHeader(parcel, objectHeader);
    }

    public final String[] names;
    public final int version;
}
