package com.google.android.gms.internal.measurement;

/** An audience's user-property filter, as stored: id, property name, its value filter and flags. */
public final class PropertyFilterProto extends GeneratedMessageLite {
    private static final int FILTER_ID = 1, PROPERTY_NAME = 2, VALUE_FILTER = 3, FLAG_T = 4, FLAG_U = 5,
            FLAG_W = 6;

    public PropertyFilterProto() {
        declare(VALUE_FILTER, ValueFilterProto::new, false);
    }

    public static PropertyFilterBuilder newBuilder() {
        return new PropertyFilterBuilder(new PropertyFilterProto());
    }

    public boolean p() { return has(FILTER_ID); }
    public int q() { return (int) longField(FILTER_ID); }
    public String r() { return stringField(PROPERTY_NAME); }
    public ValueFilterProto s() { return has(VALUE_FILTER) ? (ValueFilterProto) messageField(VALUE_FILTER) : new ValueFilterProto(); }
    public boolean t() { return longField(FLAG_T) != 0; }
    public boolean u() { return longField(FLAG_U) != 0; }
    public boolean v() { return has(FLAG_W); }
    public boolean w() { return longField(FLAG_W) != 0; }
}
