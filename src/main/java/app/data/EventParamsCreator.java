package app.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelUtil;
import app.measurement.EventParams;

/**
 * The CREATOR of the measurement's safe-parcel class EventParams (its callers pass index 15), its
 * bundle in field 2.
 */
public final class EventParamsCreator implements Parcelable.Creator {
    public EventParamsCreator(int index) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = ParcelUtil.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((header & 0xFFFF) == 2) {
                bundle = ParcelUtil.readBundle(parcel, header);
            } else {
                ParcelUtil.skipUnknownField(parcel, header);
            }
        }
        ParcelUtil.checkDataPosition(parcel, end);
        return new EventParams(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventParams[size];
    }
}
