package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import app.payload.Payload;

/**
 * A user property as it is passed to and from the measurement service. The value is a String, a
 * Long or a Double (or none), kept in the matching field.
 */
public final class UserAttribute extends Payload {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final String stringValue;
    public final Long longValue;
    public final Double doubleValue;

    public static final Parcelable.Creator<UserAttribute> CREATOR = new Parcelable.Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel in) {
            String name = in.readString();
            String origin = in.readString();
            long timestamp = in.readLong();
            return new UserAttribute(name, origin, timestamp, in.readValue(null));
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };

    public UserAttribute(String name, String origin, long timestamp, Object value) {
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.stringValue = value instanceof String ? (String) value : null;
        this.longValue = value instanceof Long ? (Long) value : null;
        this.doubleValue = value instanceof Double ? (Double) value : null;
        if (value != null && stringValue == null && longValue == null && doubleValue == null) {
            throw new IllegalArgumentException();
        }
    }

    public UserAttribute(UserProperty property) {
        this(property.name, property.origin, property.timestamp, property.value);
    }

    public Object getValue() {
        return longValue != null ? longValue : doubleValue != null ? doubleValue : stringValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(origin);
        out.writeLong(timestamp);
        out.writeValue(getValue());
    }
}
