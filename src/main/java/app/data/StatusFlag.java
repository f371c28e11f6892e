/*
 * Wraps an integer code and an active flag as an immutable Parcelable payload, written as fields 1
 * and 2 between the header calls.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class StatusFlag extends Payload {
    /**
     * Android looks this static field up by name when rebuilding a StatusFlag from a Parcel.
     */
    public static final Parcelable.Creator<StatusFlag> CREATOR = new ParcelCreator(28);
    public final int code;
    public final boolean active;

    public StatusFlag(int code, boolean active) {
        this.code = code;
        this.active = active;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeBoolean(parcel, 2, this.active);
        ParcelWriter.finishHeader(parcel, header);
    }
}
