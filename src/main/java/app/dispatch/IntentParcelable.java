package app.dispatch;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;

import app.payload.Payload;

public final class IntentParcelable extends Payload {
    public static final Parcelable.Creator<IntentParcelable> CREATOR = new android.support.v4.media.a_2(23);
    public final Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishHeader so the header can be finished.
        // The intent is written as field 1.
        int x = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, intent, flags);
        ParcelWriter.finishHeader(parcel, x);
    }
}
