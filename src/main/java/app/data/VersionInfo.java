/*
 * Parcelable payload holding a version triple, a build number and a millisecond timestamp.
 * writeToParcel frames the five values between a header start and finish, each under its own field
 * id.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;
import app.payload.Payload;

public final class VersionInfo extends Payload {
  public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator(11);
  public final int versionMajor;
  public final int versionMinor;
  public final int versionPatch;
  public final int buildNumber;
  public final long timestampMillis;
  
  public VersionInfo(int major, int minor, int patch, int buildNumber, long timestampMillis) {
    this.versionMajor = major;
    this.versionMinor = minor;
    this.versionPatch = patch;
    this.buildNumber = buildNumber;
    this.timestampMillis = timestampMillis;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The returned start position must be passed to finishHeader after all fields are written, so
    // the header can close around them.
    int start = ParcelWriter.beginHeader(parcel, 20293);
    // Ids 1 to 5 identify each value in the parcel; renumbering or reordering them changes the
    // written layout.
    ParcelWriter.writeInt(parcel, 1, versionMajor);
    ParcelWriter.writeInt(parcel, 2, versionMinor);
    ParcelWriter.writeInt(parcel, 3, versionPatch);
    ParcelWriter.writeInt(parcel, 4, buildNumber);
    ParcelWriter.writeLong(parcel, 5, timestampMillis);
    ParcelWriter.finishHeader(parcel, start);
  }
}
