package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/** Builder of an event (EventProto). */
public final class EventBuilder extends MessageBuilder {
    public EventBuilder(GeneratedMessageLite message) {
        super(message);
    }

    private EventProto event() {
        return (EventProto) mutable();
    }

    public String l() { return ((EventProto) this.b).z(); }
    public long m() { return ((EventProto) this.b).B(); }
    public long n() { return ((EventProto) this.b).B(); }
    public List g() { return Collections.unmodifiableList(((EventProto) this.b).p()); }
    public EventParamProto f(int index) { return (EventParamProto) ((EventProto) this.b).p().get(index); }
    public void j(String name) { event().setField(EventProto.NAME, name); }
    public void h(int index, EventParamProto param) { event().listField(EventProto.PARAMS).set(index, param); }
    public void i(EventParamBuilder param) { event().listField(EventProto.PARAMS).add(param.e()); }
    public void k(int index) { event().listField(EventProto.PARAMS).remove(index); }
}
