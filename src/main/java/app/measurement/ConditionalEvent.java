package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.payload.Payload;

/**
 * A conditional user property: the property (a UserAttribute) of an app that becomes active when
 * triggerEventName is logged within triggerTimeout, and then lives for timeToLive. The three
 * events are logged when it times out, is triggered and expires.
 */
public final class ConditionalEvent extends Payload {
    public String appId;
    public String origin;
    public UserAttribute property;
    public long creationTimestamp;
    public boolean active;
    public String triggerEventName;
    public EventParcel timedOutEvent;
    public long triggerTimeout;
    public EventParcel triggeredEvent;
    public long timeToLive;
    public EventParcel expiredEvent;

    public static final Parcelable.Creator<ConditionalEvent> CREATOR = new Parcelable.Creator<ConditionalEvent>() {
        @Override
        public ConditionalEvent createFromParcel(Parcel in) {
            ClassLoader loader = ConditionalEvent.class.getClassLoader();
            return new ConditionalEvent(in.readString(), in.readString(), in.readParcelable(loader), in.readLong(),
                    in.readInt() != 0, in.readString(), in.readParcelable(loader), in.readLong(),
                    in.readParcelable(loader), in.readLong(), in.readParcelable(loader));
        }

        @Override
        public ConditionalEvent[] newArray(int size) {
            return new ConditionalEvent[size];
        }
    };

    public ConditionalEvent(String appId, String origin, UserAttribute property, long creationTimestamp, boolean active,
            String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent,
            long timeToLive, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    public ConditionalEvent(ConditionalEvent other) {
        this(other.appId, other.origin, other.property, other.creationTimestamp, other.active, other.triggerEventName,
                other.timedOutEvent, other.triggerTimeout, other.triggeredEvent, other.timeToLive, other.expiredEvent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(origin);
        out.writeParcelable(property, flags);
        out.writeLong(creationTimestamp);
        out.writeInt(active ? 1 : 0);
        out.writeString(triggerEventName);
        out.writeParcelable(timedOutEvent, flags);
        out.writeLong(triggerTimeout);
        out.writeParcelable(triggeredEvent, flags);
        out.writeLong(timeToLive);
        out.writeParcelable(expiredEvent, flags);
    }
}
