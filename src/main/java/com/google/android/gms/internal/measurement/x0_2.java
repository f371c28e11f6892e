package com.google.android.gms.internal.measurement;

import java.util.List;

/** An event param: a name and one value (string, long, double, float or nested params). */
public final class x0_2 extends GeneratedMessageLite {
    static final int NAME = 1, STRING = 2, LONG = 3, DOUBLE = 4, FLOAT = 5, PARAMS = 6;

    public x0_2() {
        declare(PARAMS, x0_2::new, true);
    }

    public static w0_2 K() {
        return new w0_2(new x0_2());
    }

    @Override
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new w0_2(message);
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

    public static void q(x0_2 param, x0_2 child) { param.listField(PARAMS).add(child); }
    public static void s(x0_2 param, Iterable children) { for (Object child : children) param.listField(PARAMS).add(child); }
    public static void u(x0_2 param) { param.clearField(STRING); }
    public static void w(x0_2 param) { param.clearField(LONG); }
    public static void y(x0_2 param) { param.clearField(DOUBLE); }
    public static void B(x0_2 param) { param.clearField(PARAMS); }
}
