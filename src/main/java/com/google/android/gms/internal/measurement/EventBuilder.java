package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/** Builder of an event (u0_2). */
public final class EventBuilder extends MessageBuilder {
    public EventBuilder(GeneratedMessageLite message) {
        super(message);
    }

    private u0_2 event() {
        return (u0_2) mutable();
    }

    public String l() { return ((u0_2) this.b).z(); }
    public long m() { return ((u0_2) this.b).B(); }
    public long n() { return ((u0_2) this.b).B(); }
    public List g() { return Collections.unmodifiableList(((u0_2) this.b).p()); }
    public EventParamProto f(int index) { return (EventParamProto) ((u0_2) this.b).p().get(index); }
    public void j(String name) { event().setField(u0_2.NAME, name); }
    public void h(int index, EventParamProto param) { event().listField(u0_2.PARAMS).set(index, param); }
    public void i(EventParamBuilder param) { event().listField(u0_2.PARAMS).add(param.e()); }
    public void k(int index) { event().listField(u0_2.PARAMS).remove(index); }
}
