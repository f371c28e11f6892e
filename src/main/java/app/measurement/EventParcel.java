package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;
import app.data.ParcelCreator;
import app.payload.Payload;
import app.proxy.StringTable;
import text.Formatter;
import checks.Preconditions;

/**
 * Event name, params, origin and timestamp, written to a parcel as fields 2 to 5.
 */
public final class EventParcel extends Payload {

   public static final Parcelable.Creator<EventParcel> CREATOR = new ParcelCreator(16);
   public final String name;
   public final EventParams params;
   public final String origin;
   public final long timestamp;


   /**
    * Copies the event with a new timestamp. The params object is shared with the source.
    */
   public EventParcel(EventParcel parcel, long timestamp) {
      Preconditions.checkNotNull(parcel);
      this.name = parcel.name;
      this.params = parcel.params;
      this.origin = parcel.origin;
      this.timestamp = timestamp;
   }

   public EventParcel(String name, EventParams params, String origin, long timestamp) {
      this.name = name;
      this.params = params;
      this.origin = origin;
      this.timestamp = timestamp;
   }

   @Override
   public final String toString() {
      String params = String.valueOf(this.params);
      String origin = this.origin;
      String name = this.name;
      // The initial capacity is only a hint; the builder grows if the text is longer.
      StringBuilder sb = new StringBuilder(params.length() + android.support.v4.media.b_2.g(name, android.support.v4.media.b_2.g(origin, 21)));
      sb.append(StringTable.get(1910));
      sb.append(origin);
      sb.append(StringTable.get(1911));
      sb.append(name);
      return Formatter.appendAndBuild(sb, StringTable.get(1912), params);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      // Each value is identified by its field id. Changing an id breaks reading parcels written
      // with the old one.
      int header = ParcelWriter.beginHeader(dest, 20293);
      ParcelWriter.writeString(dest, 2, this.name);
      ParcelWriter.writeParcelable(dest, 3, this.params, flags);
      ParcelWriter.writeString(dest, 4, this.origin);
      ParcelWriter.writeLong(dest, 5, this.timestamp);
      ParcelWriter.finishHeader(dest, header);
   }
}
