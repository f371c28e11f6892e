/*
 * Holds events that share one hour and stay within size and count limits, or, in its store form,
 * three preference keys built from one prefix. The constructor decides what the fields hold: the
 * store form puts key strings in them for clearSession, and the handler form leaves them null so
 * addEvent can fill them as lists.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.BundleProto;
import com.google.android.gms.internal.measurement.EventProto;

import app.proxy.StringTable;
import app.storage.Clock;
import checks.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class EventBatch {

   public Object timeKey;
   public Serializable eventsKey;
   public Serializable paramsKey;
   public final AppContextHolder owner;
   public long totalSize;


   public EventBatch(PreferenceStore store, long totalSize) {
      this.owner = store;
      String prefix = StringTable.get(9516);
      Preconditions.checkNotEmpty(prefix);
      boolean valid;
      if(totalSize > 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions.checkArgument(valid);
      this.timeKey = prefix.concat(StringTable.get(9517));
      this.eventsKey = prefix.concat(StringTable.get(9518));
      this.paramsKey = prefix.concat(StringTable.get(9519));
      this.totalSize = totalSize;
   }

   public final void setSignature(BundleProto signature) {
      this.timeKey = signature;
   }

   public final boolean addEvent(long eventId, EventProto event) {
      if((List)this.paramsKey == null) {
         this.paramsKey = new ArrayList();
      }

      if((List)this.eventsKey == null) {
         this.eventsKey = new ArrayList();
      }

      // all events of one batch must fall into the same hour
      if(((List)this.paramsKey).size() > 0 && ((EventProto)((List)this.paramsKey).get(0)).B() / 1000L / 60L / 60L != event.B() / 1000L / 60L / 60L) {
         // Hours are counted from the epoch by integer division, e.g. 7,200,000 ms and 10,799,999
         // ms are both hour 2, but 10,800,000 ms is hour 3 and is refused.
         return false;
      } else {
         // An event that would bring the total to the size limit or past it is refused and nothing
         // is added; a negative limit counts as 0.
         long newSize = this.totalSize + event.n();
         if(newSize >= Math.max(0, ((Integer)FeatureFlags.maxBatchSize.get(null)).intValue())) {
            return false;
         } else {
            this.totalSize = newSize;
            ((List)this.paramsKey).add(event);
            ((List)this.eventsKey).add(Long.valueOf(eventId));
            // The event is kept either way; false means the batch is now full, e.g. with a count
            // limit of 3 the third add returns false, and a limit below 1 counts as 1.
            return ((List)this.paramsKey).size() < Math.max(1, ((Integer)FeatureFlags.maxBatchCount.get(null)).intValue());
         }
      }
   }

   public final void clearSession() {
      PreferenceStore preferences = (PreferenceStore) this.owner;
      preferences.verifyMainThread();
      preferences.getClock().getClass();
      long currentTime = System.currentTimeMillis();
      SharedPreferences.Editor editor = preferences.getPreferences().edit();
      editor.remove((String)this.eventsKey);
      editor.remove((String)this.paramsKey);
      editor.putLong((String)this.timeKey, currentTime);
      editor.apply();
   }

   public EventBatch(AppEventHandler handler) {
      this.owner = handler;
   }
}
