/*
 * Parcelable payload of a key, a value and a size, written as one record bracketed by a header.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class NamedValue extends Payload {
  public static final Parcelable.Creator<NamedValue> CREATOR = new ParcelCreator(21);
  public final String key;
  public final int size;
  public final String value;

  public NamedValue(String key, int size, String value) {
    this.key = key;
    this.value = value;
    this.size = size;
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flags) {
    // Fields are written in id order 2, 3, 4 as key, value, size, which differs from the
    // constructor's key, size, value order; id 1 is not written.
    int start = ParcelWriter.beginHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 2, this.key);
    ParcelWriter.writeString(parcel, 3, this.value);
    ParcelWriter.writeInt(parcel, 4, this.size);
    ParcelWriter.finishHeader(parcel, start);
  }
}
