package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.MessengerParcelable;

/**
 * Parcelable.Creator picked by kind. Kind 24: MessengerParcelable, read back from the
 * strong binder its writeToParcel writes.
 */
public final class a_2 implements Parcelable.Creator {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 24:
                return new MessengerParcelable(parcel.readStrongBinder());
            default:
                throw new UnsupportedOperationException(String.valueOf(kind));
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 24:
                return new MessengerParcelable[size];
            default:
                throw new UnsupportedOperationException(String.valueOf(kind));
        }
    }
}
