package com.google.android.gms.internal.measurement;

/** Builder of a user-property filter (d0_2). */
public final class c0_2 extends MessageBuilder {
    public c0_2(GeneratedMessageLite message) {
        super(message);
    }
}
