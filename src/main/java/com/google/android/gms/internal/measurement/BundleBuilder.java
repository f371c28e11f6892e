package com.google.android.gms.internal.measurement;

/** Builder of a bundle (BundleProto). */
public final class BundleBuilder extends MessageBuilder {
    public BundleBuilder(GeneratedMessageLite message) {
        super(message);
    }

    private BundleProto bundle() {
        return (BundleProto) mutable();
    }

    public String n() { return ((BundleProto) this.b).A1(); }
    public String v() { return ((BundleProto) this.b).stringField(BundleProto.ALTERNATE_ID); }
    public void f(int index, EventBuilder event) { bundle().listField(BundleProto.EVENTS).set(index, event.e()); }
    public void h(Iterable events) { for (Object event : events) bundle().listField(BundleProto.EVENTS).add(event); }
    public void i(int index) { bundle().listField(BundleProto.EVENTS).remove(index); }
    public void g(UserPropertyBuilder property) { bundle().listField(BundleProto.PROPERTIES).add(property.e()); }
    public void k(int index) { bundle().listField(BundleProto.PROPERTIES).remove(index); }
    public void j(Iterable ids) { for (Object id : ids) bundle().listField(BundleProto.IDS).add(((Number) id).longValue()); }
    public void o(String value) { bundle().setField(BundleProto.SOURCE_INFO, value); }
    public void p(String value) { bundle().setField(BundleProto.LINKED_ID, value); }
    public void r() { bundle().clearField(BundleProto.LINKED_ID); }
    public void q(String value) { bundle().setField(BundleProto.SECURE_ID, value); }
    public void s(String value) { bundle().setField(BundleProto.FALLBACK_ID, value); }
    public void l() { bundle().clearField(BundleProto.BUNDLE_END); }
    public void m() { bundle().clearField(BundleProto.PREVIOUS_BUNDLE_END); }
    public void t() { bundle().clearField(BundleProto.CLEARED_BY_T); }
    public void u() { bundle().clearField(BundleProto.CLEARED_BY_U); }
}
