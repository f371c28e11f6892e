package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableWrapper;

/**
 * Parcelable.Creator hub. Case 3: ParcelableWrapper.CREATOR, which reads back the marker (a
 * wrapper is only ever restored empty).
 */
public final class l2_2 implements Parcelable.ClassLoaderCreator {

    public l2_2(int i) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException();
        }
        return ParcelableWrapper.emptyMarker;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableWrapper[size];
    }
}
