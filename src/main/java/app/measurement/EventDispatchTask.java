/*
 * Runnable that stores the arguments of an event-logging call and passes them to
 * AppMeasurementImpl.logEventInternal when run.
 */
package app.measurement;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {

   public final AppMeasurementImpl owner;
   public final String eventName;
   public final long timestamp;
   public final String packageName;
   public final Bundle params;
   public final String origin;
   public final boolean flagOne;
   public final boolean flagTwo;
   public final boolean flagThree;

   public EventDispatchTask(AppMeasurementImpl owner, String eventName, String origin, long timestamp, Bundle params, boolean flagOne, boolean flagTwo, boolean flagThree) {
      this.owner = owner;
      this.eventName = eventName;
      // The constructor's origin argument goes into packageName, and the origin field stays null;
      // run passes both on as they are.
      this.packageName = origin;
      this.timestamp = timestamp;
      this.params = params;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.flagThree = flagThree;
      this.origin = null;
   }

   @Override
   public final void run() {
      AppMeasurementImpl owner = this.owner;
      String eventName = this.eventName;
      String packageName = this.packageName;
      long timestamp = this.timestamp;
      Bundle params = this.params;
      boolean flagOne = this.flagOne;
      boolean flagTwo = this.flagTwo;
      boolean flagThree = this.flagThree;
      // The arguments go in the order timestamp, params, name, package, origin, then the three
      // flags, which differs from the constructor's order.
      owner.logEventInternal(timestamp, params, eventName, packageName, origin, flagOne, flagTwo, flagThree);
   }
}
