package com.google.android.gms.internal.measurement;

/** Builder of an event param (x0_2). */
public final class w0_2 extends MessageBuilder {
    public w0_2(GeneratedMessageLite message) {
        super(message);
    }

    public void h(String name) { mutable().setField(x0_2.NAME, name); }
    public void i(String value) { mutable().setField(x0_2.STRING, value); }
    public void g(long value) { mutable().setField(x0_2.LONG, value); }
    public void f(double value) { mutable().setField(x0_2.DOUBLE, value); }
}
