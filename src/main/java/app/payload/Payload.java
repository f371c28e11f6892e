package app.payload;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;

/**
 * Base of the safe-parcel objects: each writes itself with ParcelWriter and is read back by its
 * CREATOR. One with no fields of its own writes an empty object.
 */
public abstract class Payload implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
