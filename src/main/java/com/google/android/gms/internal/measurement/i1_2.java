package com.google.android.gms.internal.measurement;

/** Builder of a user property (j1_2). */
public final class i1_2 extends MessageBuilder {
    public i1_2(GeneratedMessageLite message) {
        super(message);
    }

    public void f(String name) { mutable().setField(j1_2.NAME, name); }
    public void g(long timestamp) { mutable().setField(j1_2.TIMESTAMP, timestamp); }
    public void h(long value) { mutable().setField(j1_2.LONG, value); }
}
