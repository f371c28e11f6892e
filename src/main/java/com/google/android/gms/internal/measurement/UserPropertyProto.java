package com.google.android.gms.internal.measurement;

/** A user property in a bundle: name, set timestamp and one value (string, long or double). */
public final class UserPropertyProto extends GeneratedMessageLite {
    static final int NAME = 1, TIMESTAMP = 2, STRING = 3, LONG = 4, DOUBLE = 5;

    public static UserPropertyBuilder newBuilder() {
        return new UserPropertyBuilder(new UserPropertyProto());
    }

    public String x() { return stringField(NAME); }
    public boolean r() { return has(TIMESTAMP); }
    public long t() { return longField(TIMESTAMP); }
    public String A() { return stringField(STRING); }
    public boolean B() { return has(LONG); }
    public long C() { return longField(LONG); }
    public boolean D() { return has(DOUBLE); }
    public double E() { return doubleField(DOUBLE); }

    public static void setStringValue(UserPropertyProto property, String value) { property.setField(STRING, value); }
    public static void setDoubleValue(UserPropertyProto property, double value) { property.setField(DOUBLE, value); }
    public static void clearStringValue(UserPropertyProto property) { property.clearField(STRING); }
    public static void clearLongValue(UserPropertyProto property) { property.clearField(LONG); }
    public static void clearDoubleValue(UserPropertyProto property) { property.clearField(DOUBLE); }
}
