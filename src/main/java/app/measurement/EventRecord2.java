/*
 * Immutable record of counts and times for one app and origin, checked when it is built. The
 * with-methods return copies that change only some fields, so every copy goes through the same
 * checks.
 */
package app.measurement;

import checks.Preconditions;

public final class EventRecord2 {

   public final String appId;
   public final String origin;
   public final long createdAt;
   public final long triggeredAt;
   public final long timeToLive;
   public final long value;
   public final long timeSeries;
   public final Long expiredAt;
   public final Long triggerEventTime;
   public final Long timedOutEventTime;
   public final Boolean active;

   /**
    * Shortcut that stores eventCount as value, sets the other numbers to zero and leaves the
    * optional fields null.
    */
   public EventRecord2(String appId, String origin, long eventCount) {
      this(appId, origin, 0L, 0L, 0L, eventCount, 0L, (Long)null, (Long)null, (Long)null, (Boolean)null);
   }

   public EventRecord2(String appId, String origin, long createdAt, long triggeredAt, long timeToLive, long value, long timeSeries, Long expiredAt, Long triggerEventTime, Long timedOutEventTime, Boolean active) {
      Preconditions.checkNotEmpty(appId);
      Preconditions.checkNotEmpty(origin);
      boolean valid;
      if(createdAt >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      // createdAt, triggeredAt, timeToLive and timeSeries must be zero or more; value and the
      // nullable fields are not checked, so a negative value is accepted.
      Preconditions.checkArgument(valid);
      if(triggeredAt >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions.checkArgument(valid);
      if(timeToLive >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions.checkArgument(valid);
      if(timeSeries >= 0L) {
         valid = true;
      } else {
         valid = false;
      }

      Preconditions.checkArgument(valid);
      this.appId = appId;
      this.origin = origin;
      this.createdAt = createdAt;
      this.triggeredAt = triggeredAt;
      this.timeToLive = timeToLive;
      this.value = value;
      this.timeSeries = timeSeries;
      this.expiredAt = expiredAt;
      this.triggerEventTime = triggerEventTime;
      this.timedOutEventTime = timedOutEventTime;
      this.active = active;
   }

   /**
    * The copy keeps the current value; the first argument becomes timeSeries and the second,
    * boxed, becomes expiredAt, e.g. withValue(5, 9) gives timeSeries 5 and expiredAt 9.
    */
   public final EventRecord2 withValue(long timeSeries, long value) {
      return new EventRecord2(
         this.appId, this.origin, this.createdAt, this.triggeredAt, this.timeToLive, this.value, timeSeries, Long.valueOf(value), this.triggerEventTime, this.timedOutEventTime, this.active);
   }

   public final EventRecord2 withTriggerTimes(Long triggerEventTime, Long timedOutEventTime, Boolean active) {
      // A false active is stored as null, while true and null pass through unchanged.
      Boolean localActive = active == null || active.booleanValue()?active:null;
      return new EventRecord2(
         this.appId, this.origin, this.createdAt, this.triggeredAt, this.timeToLive, this.value, this.timeSeries, this.expiredAt, triggerEventTime, timedOutEventTime, localActive);
   }
}
