/*
 * Parcelable payload holding an int code and a String message; writeToParcel frames both inside
 * one object header, the code under id 1 and the message under id 2.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class IntStringParcel extends Payload {

    /**
     * Android looks up this static CREATOR to read instances back from a parcel.
     */
    public static final Parcelable.Creator<IntStringParcel> CREATOR = new ParcelCreator(6);

    public IntStringParcel(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginHeader must go to finishHeader after every field is
        // written.
        int objectHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, code);
        ParcelWriter.writeString(parcel, 2, message);
        ParcelWriter.finishHeader(parcel, objectHeader);
    }

    public final int code;
    public final String message;
}
