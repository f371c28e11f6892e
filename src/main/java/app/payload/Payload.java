package app.payload;

import android.os.Parcelable;

/**
 * Base of the safe-parcel objects: each writes itself with ParcelWriter and is read back by its
 * CREATOR.
 */
public abstract class Payload implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
