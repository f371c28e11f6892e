package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * An audience's filter results: the result bits and the previous bits (64 per word), and the
 * event and property timestamps the filters kept.
 */
public final class FilterResultsProto extends GeneratedMessageLite {
    private static final int BITS = 1, PREVIOUS_BITS = 2, EVENT_TIMES = 3, PROPERTY_TIMES = 4;

    public FilterResultsProto() {
        declareLongList(BITS);
        declareLongList(PREVIOUS_BITS);
        declare(EVENT_TIMES, EventFilterTimeProto::new, true);
        declare(PROPERTY_TIMES, PropertyFilterTimesProto::new, true);
    }

    public static FilterResultsBuilder newBuilder() {
        return new FilterResultsBuilder(new FilterResultsProto());
    }

    @Override
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new FilterResultsBuilder(message);
    }

    public List y() { return listField(BITS); }
    public int A() { return listField(BITS).size(); }
    public List p() { return listField(PREVIOUS_BITS); }
    public int t() { return listField(PREVIOUS_BITS).size(); }
    public List C() { return listField(EVENT_TIMES); }
    public int D() { return listField(EVENT_TIMES).size(); }
    public EventFilterTimeProto o(int index) { return (EventFilterTimeProto) listField(EVENT_TIMES).get(index); }
    public List E() { return listField(PROPERTY_TIMES); }
    public int F() { return listField(PROPERTY_TIMES).size(); }
    public PropertyFilterTimesProto u(int index) { return (PropertyFilterTimesProto) listField(PROPERTY_TIMES).get(index); }

    public static void clearResultBits(FilterResultsProto result) { result.clearField(BITS); }
    public static void addAllResultBits(FilterResultsProto result, Iterable words) { for (Object word : words) result.listField(BITS).add(word); }
    public static void clearPreviousBits(FilterResultsProto result) { result.clearField(PREVIOUS_BITS); }
    public static void addAllPreviousBits(FilterResultsProto result, Iterable words) { for (Object word : words) result.listField(PREVIOUS_BITS).add(word); }
    public static void removeEventTime(FilterResultsProto result, int index) { result.listField(EVENT_TIMES).remove(index); }
    public static void addAllEventTimes(FilterResultsProto result, Iterable times) { for (Object time : times) result.listField(EVENT_TIMES).add(time); }
    public static void removePropertyTime(FilterResultsProto result, int index) { result.listField(PROPERTY_TIMES).remove(index); }
    public static void addAllPropertyTimes(FilterResultsProto result, Iterable times) { for (Object time : times) result.listField(PROPERTY_TIMES).add(time); }
}
