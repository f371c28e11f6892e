package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import common.ConnectionResult;

/**
 * Play services' Status: b the status code (zero or less is success),
 * c the message, d the intent that can resolve it.
 */
public final class Status implements Parcelable {

    /** Success. */
    public static final Status f = new Status(0, null);
    /** A failed call (internal error). */
    public static final Status g = new Status(8, null);

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            int versionCode = parcel.readInt();
            int statusCode = parcel.readInt();
            String message = parcel.readString();
            PendingIntent resolution = parcel.readParcelable(PendingIntent.class.getClassLoader());
            return new Status(versionCode, statusCode, message, resolution, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int a;
    public final int b;
    public final String c;
    public final PendingIntent d;

    public Status(int statusCode, String message) {
        this(1, statusCode, message, null, null);
    }

    public Status(int versionCode, int statusCode, String message, PendingIntent resolution,
            ConnectionResult connectionResult) {
        this.a = versionCode;
        this.b = statusCode;
        this.c = message;
        this.d = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(a);
        parcel.writeInt(b);
        parcel.writeString(c);
        parcel.writeParcelable(d, flags);
    }
}
