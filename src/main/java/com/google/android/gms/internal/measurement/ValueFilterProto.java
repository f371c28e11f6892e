package com.google.android.gms.internal.measurement;

/** A value filter: a string filter (StringFilterProto) or a number filter (NumberFilterProto), optionally negated. */
public final class ValueFilterProto extends GeneratedMessageLite {
    private static final int STRING_FILTER = 1, NUMBER_FILTER = 2, NEGATED = 3, PARAM_NAME = 4;

    public ValueFilterProto() {
        declare(STRING_FILTER, StringFilterProto::new, false);
        declare(NUMBER_FILTER, NumberFilterProto::new, false);
    }

    public boolean p() { return has(STRING_FILTER); }
    public StringFilterProto q() { return has(STRING_FILTER) ? (StringFilterProto) messageField(STRING_FILTER) : new StringFilterProto(); }
    public boolean r() { return has(NUMBER_FILTER); }
    public NumberFilterProto s() { return has(NUMBER_FILTER) ? (NumberFilterProto) messageField(NUMBER_FILTER) : new NumberFilterProto(); }
    public boolean t() { return has(NEGATED); }
    public boolean u() { return longField(NEGATED) != 0; }
    public boolean v() { return has(PARAM_NAME); }
    public String w() { return stringField(PARAM_NAME); }
}
