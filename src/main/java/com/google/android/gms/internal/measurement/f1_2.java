package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * An audience's filter results: the result bits and the previous bits (64 per word), and the
 * event and property timestamps the filters kept.
 */
public final class f1_2 extends GeneratedMessageLite {
    private static final int BITS = 1, PREVIOUS_BITS = 2, EVENT_TIMES = 3, PROPERTY_TIMES = 4;

    public f1_2() {
        declareLongList(BITS);
        declareLongList(PREVIOUS_BITS);
        declare(EVENT_TIMES, s0_2::new, true);
        declare(PROPERTY_TIMES, h1_2::new, true);
    }

    public static e1_2 G() {
        return new e1_2(new f1_2());
    }

    @Override
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new e1_2(message);
    }

    public List y() { return listField(BITS); }
    public int A() { return listField(BITS).size(); }
    public List p() { return listField(PREVIOUS_BITS); }
    public int t() { return listField(PREVIOUS_BITS).size(); }
    public List C() { return listField(EVENT_TIMES); }
    public int D() { return listField(EVENT_TIMES).size(); }
    public s0_2 o(int index) { return (s0_2) listField(EVENT_TIMES).get(index); }
    public List E() { return listField(PROPERTY_TIMES); }
    public int F() { return listField(PROPERTY_TIMES).size(); }
    public h1_2 u(int index) { return (h1_2) listField(PROPERTY_TIMES).get(index); }

    public static void v(f1_2 result) { result.clearField(BITS); }
    public static void x(f1_2 result, Iterable words) { for (Object word : words) result.listField(BITS).add(word); }
    public static void q(f1_2 result) { result.clearField(PREVIOUS_BITS); }
    public static void s(f1_2 result, Iterable words) { for (Object word : words) result.listField(PREVIOUS_BITS).add(word); }
    public static void r(f1_2 result, int index) { result.listField(EVENT_TIMES).remove(index); }
    public static void z(f1_2 result, Iterable times) { for (Object time : times) result.listField(EVENT_TIMES).add(time); }
    public static void w(f1_2 result, int index) { result.listField(PROPERTY_TIMES).remove(index); }
    public static void B(f1_2 result, Iterable times) { for (Object time : times) result.listField(PROPERTY_TIMES).add(time); }
}
