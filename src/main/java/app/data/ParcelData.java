/*
 * Parcelable payload bundling a header, two strings and four arrays, written as one
 * header-bracketed parcel record with field ids 1 to 7.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class ParcelData extends Payload {
  /**
   * Android finds this through the static CREATOR field that Parcelable requires when it rebuilds
   * instances from a parcel.
   */
  public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelCreator(1);
  public final HeaderInfo header;
  public final String label;
  public final String tag;
  public final StringArrayParcel[] extras;
  public final EntryInfo[] entries;
  public final String[] keys;
  public final IntStringParcel[] items;

  /**
   * Parameter order matches the parcel field ids: header 1, label 2, tag 3, items 4, entries 5,
   * keys 6, extras 7.
   */
  public ParcelData(HeaderInfo headerInfo, String label, String tag, IntStringParcel[] items, EntryInfo[] entries, String[] keys, StringArrayParcel[] extras) {
    this.header = headerInfo;
    this.label = label;
    this.tag = tag;
    this.items = items;
    this.entries = entries;
    this.keys = keys;
    this.extras = extras;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    // start must be passed to finishHeader after the last write, so any new field belongs between
    // these two calls.
    int start = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeParcelable(parcel, 1, this.header, flags);
    ParcelWriter.writeString(parcel, 2, this.label);
    ParcelWriter.writeString(parcel, 3, this.tag);
    ParcelWriter.writeTypedArray(parcel, 4, this.items, flags);
    ParcelWriter.writeTypedArray(parcel, 5, this.entries, flags);
    ParcelWriter.writeStringArray(parcel, 6, this.keys);
    ParcelWriter.writeTypedArray(parcel, 7, this.extras, flags);
    ParcelWriter.finishHeader(parcel, start);
  }
}
