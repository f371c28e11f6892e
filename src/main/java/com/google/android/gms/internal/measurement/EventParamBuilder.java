package com.google.android.gms.internal.measurement;

/** Builder of an event param (EventParamProto). */
public final class EventParamBuilder extends MessageBuilder {
    public EventParamBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public void setName(String name) { mutable().setField(EventParamProto.NAME, name); }
    public void setStringValue(String value) { mutable().setField(EventParamProto.STRING, value); }
    public void setLongValue(long value) { mutable().setField(EventParamProto.LONG, value); }
    public void setDoubleValue(double value) { mutable().setField(EventParamProto.DOUBLE, value); }
}
