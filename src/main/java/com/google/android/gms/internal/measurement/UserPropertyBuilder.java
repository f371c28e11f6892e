package com.google.android.gms.internal.measurement;

/** Builder of a user property (UserPropertyProto). */
public final class UserPropertyBuilder extends MessageBuilder {
    public UserPropertyBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public void setName(String name) { mutable().setField(UserPropertyProto.NAME, name); }
    public void setTimestamp(long timestamp) { mutable().setField(UserPropertyProto.TIMESTAMP, timestamp); }
    public void setLongValue(long value) { mutable().setField(UserPropertyProto.LONG, value); }
}
