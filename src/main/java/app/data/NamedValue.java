package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.CoreUtils;
import creators.IndexedCreator;
import parcel.Payload;

public final class NamedValue extends Payload {
  public static final Parcelable.Creator<NamedValue> CREATOR = new IndexedCreator(21);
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
    int start = CoreUtils.beginHeader(parcel, 20293);
    CoreUtils.writeString(parcel, 2, this.key);
    CoreUtils.writeString(parcel, 3, this.value);
    CoreUtils.writeInt(parcel, 4, this.size);
    CoreUtils.finishHeader(parcel, start);
  }
}
