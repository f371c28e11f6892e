package com.google.android.gms.internal.measurement;

import java.util.List;

/** An event in a bundle: its name, timestamps and params (EventParamProto). */
public final class EventProto extends GeneratedMessageLite {
    static final int NAME = 1, TIMESTAMP = 2, PREVIOUS_TIMESTAMP = 3, PARAMS = 4, COUNT = 5;

    public EventProto() {
        declare(PARAMS, EventParamProto::new, true);
    }

    public static EventBuilder G() {
        return new EventBuilder(new EventProto());
    }

    @Override
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new EventBuilder(message);
    }

    public String z() { return stringField(NAME); }
    public boolean A() { return has(TIMESTAMP); }
    public long B() { return longField(TIMESTAMP); }
    public boolean C() { return has(PREVIOUS_TIMESTAMP); }
    public long D() { return longField(PREVIOUS_TIMESTAMP); }
    public boolean E() { return has(COUNT); }
    public long F() { return longField(COUNT); }
    public List p() { return listField(PARAMS); }
    public int x() { return listField(PARAMS).size(); }

    /** The serialized size in bytes. */
    public int n() { return b().length; }

    public static void r(long value, EventProto event) { event.setField(TIMESTAMP, value); }
    public static void y(long value, EventProto event) { event.setField(PREVIOUS_TIMESTAMP, value); }
    public static void u(EventProto event, EventParamProto param) { event.listField(PARAMS).add(param); }
    public static void t(EventProto event, int index, EventParamProto param) { event.listField(PARAMS).set(index, param); }
    public static void v(EventProto event, Iterable params) { for (Object param : params) event.listField(PARAMS).add(param); }
    public static void s(EventProto event) { event.clearField(PARAMS); }
}
