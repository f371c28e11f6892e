package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

/**
 * Parcelable payload holding two strings, written under field ids 1 and 2.
 */
public final class TokenPair extends Payload {

    public static final Parcelable.Creator<TokenPair> CREATOR = new ParcelCreator(7);

    public TokenPair(String token, String label) {
        super();
        this.token = token;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Both strings must be written between beginning and finishing the header, so they are
        // enclosed in it.
        int objectHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, token);
        ParcelWriter.writeString(parcel, 2, label);
        ParcelWriter.finishHeader(parcel, objectHeader);
    }

    public final String token;
    public final String label;
}
