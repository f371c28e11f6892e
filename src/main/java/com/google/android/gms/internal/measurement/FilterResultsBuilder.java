package com.google.android.gms.internal.measurement;

/** Builder of filter results (FilterResultsProto). */
public final class FilterResultsBuilder extends MessageBuilder {
    public FilterResultsBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
