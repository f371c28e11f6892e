/*
 * Base for parcelables that wrap one inner Parcelable, using a shared EmptyMarker so that a null
 * inner value survives a round trip. Reading turns a null into the marker, and constructing from a
 * Parcelable turns the marker back into null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.l2_2;

import app.proxy.StringTable;

public abstract class ParcelableWrapper implements Parcelable {
    public static final EmptyMarker emptyMarker = new EmptyMarker();
    public static final Parcelable.Creator<ParcelableWrapper> CREATOR = new l2_2(3);
    public final Parcelable parcelable;

    public ParcelableWrapper() {
        this.parcelable = null;
    }

    public ParcelableWrapper(Parcel in, ClassLoader loader) {
        Parcelable p = in.readParcelable(loader);
        // A missing parcelable is kept as the shared marker instead of null
        if (p == null) {
            p = emptyMarker;
        }

        parcelable = p;
    }

    public ParcelableWrapper(Parcelable parcelable) {
        // A direct null is rejected; callers pass emptyMarker to mean no inner value.
        if (parcelable == null) {
            throw new IllegalArgumentException(StringTable.get(8586));
        }

        if (parcelable == emptyMarker) {
            parcelable = null;
        }

        this.parcelable = parcelable;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * A null inner value is written as null and read back as the marker.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(parcelable, flags);
    }
}
