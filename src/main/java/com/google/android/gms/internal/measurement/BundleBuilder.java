package com.google.android.gms.internal.measurement;

/** Builder of a bundle (b1_2). */
public final class BundleBuilder extends MessageBuilder {
    public BundleBuilder(GeneratedMessageLite message) {
        super(message);
    }

    private b1_2 bundle() {
        return (b1_2) mutable();
    }

    public String n() { return ((b1_2) this.b).A1(); }
    public String v() { return ((b1_2) this.b).stringField(b1_2.ALTERNATE_ID); }
    public void f(int index, EventBuilder event) { bundle().listField(b1_2.EVENTS).set(index, event.e()); }
    public void h(Iterable events) { for (Object event : events) bundle().listField(b1_2.EVENTS).add(event); }
    public void i(int index) { bundle().listField(b1_2.EVENTS).remove(index); }
    public void g(UserPropertyBuilder property) { bundle().listField(b1_2.PROPERTIES).add(property.e()); }
    public void k(int index) { bundle().listField(b1_2.PROPERTIES).remove(index); }
    public void j(Iterable ids) { for (Object id : ids) bundle().listField(b1_2.IDS).add(((Number) id).longValue()); }
    public void o(String value) { bundle().setField(b1_2.SOURCE_INFO, value); }
    public void p(String value) { bundle().setField(b1_2.LINKED_ID, value); }
    public void r() { bundle().clearField(b1_2.LINKED_ID); }
    public void q(String value) { bundle().setField(b1_2.SECURE_ID, value); }
    public void s(String value) { bundle().setField(b1_2.FALLBACK_ID, value); }
    public void l() { bundle().clearField(b1_2.BUNDLE_END); }
    public void m() { bundle().clearField(b1_2.PREVIOUS_BUNDLE_END); }
    public void t() { bundle().clearField(b1_2.CLEARED_BY_T); }
    public void u() { bundle().clearField(b1_2.CLEARED_BY_U); }
}
