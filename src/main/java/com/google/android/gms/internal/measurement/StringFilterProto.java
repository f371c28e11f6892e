package com.google.android.gms.internal.measurement;

import java.util.List;

/** A string filter: match type, expression, case sensitivity and a list of values. */
public final class StringFilterProto extends GeneratedMessageLite {
    private static final int MATCH_TYPE = 1, EXPRESSION = 2, CASE_SENSITIVE = 3, VALUES = 4;

    public StringFilterProto() {
        declare(VALUES, null, true);
    }

    public boolean o() { return has(MATCH_TYPE); }
    public int p() { return (int) longField(MATCH_TYPE); }
    public boolean q() { return has(EXPRESSION); }
    public String r() { return stringField(EXPRESSION); }
    public boolean s() { return has(CASE_SENSITIVE); }
    public boolean t() { return longField(CASE_SENSITIVE) != 0; }
    public List u() { return listField(VALUES); }
    public int v() { return listField(VALUES).size(); }
}
