package com.google.android.gms.internal.measurement;

/** Builder of an event filter (x_2). */
public final class w_2 extends MessageBuilder {
    public w_2(GeneratedMessageLite message) {
        super(message);
    }
}
