package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads and writes a nullable Parcelable in a Parcel: a flag int (0 for null), then the object. */
public final class Codecs {
    /** The class loader the binder reads with. */
    public static final ClassLoader CLASS_LOADER = Codecs.class.getClassLoader();

    public static Parcelable createParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
