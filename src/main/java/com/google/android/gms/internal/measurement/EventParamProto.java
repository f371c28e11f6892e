package com.google.android.gms.internal.measurement;

import java.util.List;

/** An event param: a name and one value (string, long, double, float or nested params). */
public final class EventParamProto extends GeneratedMessageLite {
    static final int NAME = 1, STRING = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, PARAMS = 6;

    public EventParamProto() {
        declare(PARAMS, EventParamProto::new, true);
    }

    public static EventParamBuilder newBuilder() {
        return new EventParamBuilder(new EventParamProto());
    }

    @Override
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new EventParamBuilder(message);
    }

    public boolean t() { return has(NAME); }
    public String v() { return stringField(NAME); }
    public boolean z() { return has(STRING); }
    public String A() { return stringField(STRING); }
    public boolean C() { return has(LONG); }
    public long D() { return longField(LONG); }
    public boolean G() { return has(DOUBLE); }
    public double H() { return doubleField(DOUBLE); }
    public boolean E() { return has(FLOAT); }
    public float F() { return (float) doubleField(FLOAT); }
    public List I() { return listField(PARAMS); }
    public int J() { return listField(PARAMS).size(); }

    public static void addParam(EventParamProto param, EventParamProto child) { param.listField(PARAMS).add(child); }
    public static void addAllParams(EventParamProto param, Iterable children) { for (Object child : children) param.listField(PARAMS).add(child); }
    public static void clearStringValue(EventParamProto param) { param.clearField(STRING); }
    public static void clearLongValue(EventParamProto param) { param.clearField(LONG); }
    public static void clearDoubleValue(EventParamProto param) { param.clearField(DOUBLE); }
    public static void clearParams(EventParamProto param) { param.clearField(PARAMS); }
}
