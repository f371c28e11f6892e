package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.CoreUtils;
import parcel.Payload;

/**
 * Parcelable payload with seven fields written under field ids 1 to 7. The ids, not the field
 * declaration order, fix the layout.
 */
public final class ParcelData extends Payload {
  public static final Parcelable.Creator<ParcelData> CREATOR = new TypedCreator(1);
  public final HeaderInfo header;
  public final String label;
  public final String tag;
  public final StringArrayParcel[] extras;
  public final EntryInfo[] entries;
  public final String[] keys;
  public final IntStringParcel[] items;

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
    // The header opened here must be closed by finishHeader after the last field. The id order
    // matches the constructor parameters: header, label, tag, items, entries, keys, extras.
    int start = CoreUtils.beginHeader(parcel, 20293);
    CoreUtils.writeParcelable(parcel, 1, this.header, flags);
    CoreUtils.writeString(parcel, 2, this.label);
    CoreUtils.writeString(parcel, 3, this.tag);
    CoreUtils.writeTypedArray(parcel, 4, this.items, flags);
    CoreUtils.writeTypedArray(parcel, 5, this.entries, flags);
    CoreUtils.writeStringArray(parcel, 6, this.keys);
    CoreUtils.writeTypedArray(parcel, 7, this.extras, flags);
    CoreUtils.finishHeader(parcel, start);
  }
}
