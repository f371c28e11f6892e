/*
 * A parcelable payload holding a name, a description and a version, written as one framed record
 * whose fields carry ids 1 to 3; CREATOR is the static factory Android looks up to rebuild it.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class ParcelableInfo extends Payload {
    public static final Parcelable.Creator<ParcelableInfo> CREATOR;
    public final String name;
    public final String description;
    public final int version;

    static {
        CREATOR = new ParcelCreator(10);
    }

    public ParcelableInfo(final String name, final int version, final String description) {
        this.name = name;
        this.description = description;
        this.version = version;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // finishHeader must come after the last field write and gets the offset beginHeader
        // returned; version is written third even though the constructor takes it second.
        final int offset = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeString(parcel, 2, this.description);
        ParcelWriter.writeInt(parcel, 3, this.version);
        ParcelWriter.finishHeader(parcel, offset);
    }
}
