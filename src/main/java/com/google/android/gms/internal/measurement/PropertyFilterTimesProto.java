package com.google.android.gms.internal.measurement;

import java.util.List;

/** A property filter's kept timestamps: the filter index and the times. */
public final class PropertyFilterTimesProto extends GeneratedMessageLite {
    private static final int INDEX = 1, TIMESTAMPS = 2;

    public PropertyFilterTimesProto() {
        declareLongList(TIMESTAMPS);
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new PropertyFilterTimesProto());
    }

    public boolean r() { return has(INDEX); }
    public int s() { return (int) longField(INDEX); }
    public int u() { return listField(TIMESTAMPS).size(); }
    public long o(int index) { return (Long) listField(TIMESTAMPS).get(index); }
    public List t() { return listField(TIMESTAMPS); }

    public static void setIndex(PropertyFilterTimesProto times, int value) { times.setField(INDEX, value); }
    public static void addAllTimestamps(PropertyFilterTimesProto times, Iterable values) { for (Object value : values) times.listField(TIMESTAMPS).add(((Number) value).longValue()); }
}
