package com.google.android.gms.internal.measurement;

/** Builder of a user-property filter (PropertyFilterProto). */
public final class PropertyFilterBuilder extends MessageBuilder {
    public PropertyFilterBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
