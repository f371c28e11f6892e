package com.google.android.gms.internal.measurement;

import java.util.List;

/** A property filter's kept timestamps: the filter index and the times. */
public final class h1_2 extends GeneratedMessageLite {
    private static final int INDEX = 1, TIMESTAMPS = 2;

    public h1_2() {
        declareLongList(TIMESTAMPS);
    }

    public static MessageBuilder v() {
        return new MessageBuilder(new h1_2());
    }

    public boolean r() { return has(INDEX); }
    public int s() { return (int) longField(INDEX); }
    public int u() { return listField(TIMESTAMPS).size(); }
    public long o(int index) { return (Long) listField(TIMESTAMPS).get(index); }
    public List t() { return listField(TIMESTAMPS); }

    public static void p(h1_2 times, int value) { times.setField(INDEX, value); }
    public static void q(h1_2 times, Iterable values) { for (Object value : values) times.listField(TIMESTAMPS).add(((Number) value).longValue()); }
}
