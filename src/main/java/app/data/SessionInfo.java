/*
 * Parcelable payload of a code, width, height, level and timestamp, which writeToParcel writes as
 * numbered fields 2 to 6 between beginHeader and finishHeader; CREATOR is a ParcelCreator built
 * with 23.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;
import app.payload.Payload;

public final class SessionInfo extends Payload {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new ParcelCreator(23);

    /**
     * The only mutable field; the rest are fixed at construction.
     */
    public int code;
    public final int width;
    public final int height;
    public final long timestamp;
    public final int level;

    public SessionInfo(final int code, final int width, final int height, final int level, final long timestamp) {
        this.code = code;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.level = level;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flag) {
        // The marker returned here must be passed to finishHeader once every field is written.
        final int x = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, this.code);
        ParcelWriter.writeInt(parcel, 3, this.width);
        ParcelWriter.writeInt(parcel, 4, this.height);
        // The timestamp is field 5 and the level field 6, although the constructor takes level
        // before timestamp.
        ParcelWriter.writeLong(parcel, 5, this.timestamp);
        ParcelWriter.writeInt(parcel, 6, this.level);
        ParcelWriter.finishHeader(parcel, x);
    }
}
