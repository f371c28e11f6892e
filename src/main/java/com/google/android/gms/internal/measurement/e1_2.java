package com.google.android.gms.internal.measurement;

/** Builder of filter results (f1_2). */
public final class e1_2 extends MessageBuilder {
    public e1_2(GeneratedMessageLite message) {
        super(message);
    }
}
