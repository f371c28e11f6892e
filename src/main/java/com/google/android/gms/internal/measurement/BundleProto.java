package com.google.android.gms.internal.measurement;

import java.util.List;

/**
 * A bundle: one upload unit of an app's events, user properties and audience results, with the
 * app and device fields. The static methods write into a builder's message (BundleBuilder.b).
 */
public final class BundleProto extends GeneratedMessageLite {
    // Field numbers.
    static final int APP_ID = 1, GMP_APP_ID = 2, APP_INSTANCE_ID = 3, VERSION_CODE = 4,
            APP_VERSION = 5, INSTANCE_ID_TOKEN = 6, CONSENT = 7, ALTERNATE_ID = 8, FALLBACK_ID = 9,
            CERTIFICATE_HASH = 10, FIRST_OPEN = 11, IDS = 12, AD_ID = 13, LIMIT_AD_TRACKING = 14,
            SECURE_ID = 15, MODEL = 16, OS_VERSION = 17, TIMEZONE_OFFSET = 18, LOCALE = 19,
            SOURCE_INFO = 20, TRACKING_ID = 21, INSTALL_ID = 22, EVENTS = 23, PROPERTIES = 24,
            RESULTS = 25, MIN_TIMESTAMP = 26, MAX_TIMESTAMP = 27, PREVIOUS_BUNDLE_END = 28,
            BUNDLE_END = 29, SEQUENCE = 30, LINKED_ID = 31, SETTINGS_VALUE = 32, UPLOAD_TIME = 33,
            HASH = 34, RETRY_COUNT = 35, PROTOCOL = 36, PLATFORM = 37, CLEARED_BY_T = 38,
            CLEARED_BY_U = 39;

    public BundleProto() {
        declare(EVENTS, EventProto::new, true);
        declare(PROPERTIES, UserPropertyProto::new, true);
        declare(RESULTS, AudienceResultProto::new, true);
        declare(IDS, null, true);
    }

    public static BundleBuilder o0() {
        return new BundleBuilder(new BundleProto());
    }

    @Override
    protected MessageBuilder newBuilder(GeneratedMessageLite message) {
        return new BundleBuilder(message);
    }

    // Getters.
    public String A1() { return stringField(APP_ID); }
    public String M() { return stringField(GMP_APP_ID); }
    public long b1() { return longField(MIN_TIMESTAMP); }
    public long i1() { return longField(MAX_TIMESTAMP); }
    public int y0() { return listField(EVENTS).size(); }
    public EventProto p(int index) { return (EventProto) listField(EVENTS).get(index); }
    public List s0() { return listField(EVENTS); }
    public int J0() { return listField(PROPERTIES).size(); }
    public UserPropertyProto b0(int index) { return (UserPropertyProto) listField(PROPERTIES).get(index); }
    public List E0() { return listField(PROPERTIES); }
    public List P() { return listField(RESULTS); }

    // Further fields, each read by has/get methods (numbers 40 on).
    public boolean y() { return has(40); }
    public long a0() { return longField(40); }
    public boolean C1() { return has(41); }
    public long o() { return longField(41); }
    public boolean B() { return has(42); }
    public long C() { return longField(42); }
    public boolean j0() { return has(43); }
    public long k0() { return longField(43); }
    public boolean U() { return has(44); }
    public long V() { return longField(44); }
    public boolean R() { return has(45); }
    public long S() { return longField(45); }
    public boolean H() { return has(46); }
    public long I() { return longField(46); }
    public boolean R0() { return has(47); }
    public long T0() { return longField(47); }
    public boolean m1() { return has(48); }
    public long n1() { return longField(48); }
    public boolean p1() { return has(49); }
    public long q1() { return longField(49); }
    public boolean E() { return has(50); }
    public long F() { return longField(50); }
    public boolean x1() { return has(51); }
    public long y1() { return longField(51); }
    public boolean J() { return has(52); }
    public long K() { return longField(52); }
    public boolean N() { return has(53); }
    public long O() { return longField(53); }
    public boolean W() { return has(54); }
    public long X() { return longField(54); }
    public boolean Z() { return has(55); }
    public int h0() { return (int) longField(55); }
    public boolean m0() { return has(56); }
    public long n0() { return longField(56); }
    public long s1() { return longField(57); }
    public long i0() { return longField(58); }
    public long B1() { return longField(59); }
    public long Q() { return longField(60); }
    public long z1() { return longField(61); }
    public long G() { return longField(62); }
    public String D() { return stringField(63); }
    public long T() { return longField(64); }
    public long Y() { return longField(65); }
    public long u1() { return longField(66); }
    public long v1() { return longField(67); }
    public long w1() { return longField(68); }
    public long L() { return longField(69); }
    public boolean a1() { return has(MIN_TIMESTAMP); }
    public boolean h1() { return has(MAX_TIMESTAMP); }

    // Setters, adders and clearers.
    public static void q(BundleProto bundle) { bundle.setField(PROTOCOL, 1L); }
    public static void A(BundleProto bundle) { bundle.setField(PLATFORM, 1L); }
    public static void N0(BundleProto bundle, String value) { bundle.setField(APP_ID, value); }
    public static void I0(BundleProto bundle, String value) { bundle.setField(GMP_APP_ID, value); }
    public static void Q0(BundleProto bundle, String value) { bundle.setField(APP_INSTANCE_ID, value); }
    public static void K0(BundleProto bundle) { bundle.clearField(APP_INSTANCE_ID); }
    public static void L0(BundleProto bundle, int value) { bundle.setField(VERSION_CODE, value); }
    public static void M0(BundleProto bundle, long value) { bundle.setField(APP_VERSION, value); }
    public static void g1(BundleProto bundle, String value) { bundle.setField(INSTANCE_ID_TOKEN, value); }
    public static void t1(BundleProto bundle, String value) { bundle.setField(CONSENT, value); }
    public static void r1(BundleProto bundle, String value) { bundle.setField(ALTERNATE_ID, value); }
    public static void V0(BundleProto bundle, long value) { bundle.setField(CERTIFICATE_HASH, value); }
    public static void f1(BundleProto bundle, long value) { bundle.setField(FIRST_OPEN, value); }
    public static void W0(BundleProto bundle, String value) { bundle.setField(AD_ID, value); }
    public static void z0(BundleProto bundle) { bundle.clearField(AD_ID); }
    public static void x(BundleProto bundle, boolean value) { bundle.setField(LIMIT_AD_TRACKING, value); }
    public static void F0(BundleProto bundle) { bundle.clearField(LIMIT_AD_TRACKING); }
    public static void c1(BundleProto bundle) { bundle.clearField(SECURE_ID); }
    public static void w0(BundleProto bundle, String value) { bundle.setField(MODEL, value); }
    public static void f0(BundleProto bundle, String value) { bundle.setField(OS_VERSION, value); }
    public static void A0(BundleProto bundle, int value) { bundle.setField(TIMEZONE_OFFSET, value); }
    public static void C0(BundleProto bundle, String value) { bundle.setField(LOCALE, value); }
    public static void Z0(BundleProto bundle, String value) { bundle.setField(TRACKING_ID, value); }
    public static void k1(BundleProto bundle, String value) { bundle.setField(INSTALL_ID, value); }
    public static void u(BundleProto bundle, EventProto event) { bundle.listField(EVENTS).add(event); }
    public static void z(BundleProto bundle) { bundle.clearField(EVENTS); }
    public static void v(BundleProto bundle, UserPropertyProto property) { bundle.listField(PROPERTIES).add(property); }
    public static void s(BundleProto bundle, int index, UserPropertyProto property) { bundle.listField(PROPERTIES).set(index, property); }
    public static void x0(BundleProto bundle, Iterable results) { for (Object result : results) bundle.listField(RESULTS).add(result); }
    public static void e0(BundleProto bundle, long value) { bundle.setField(MIN_TIMESTAMP, value); }
    public static void v0(BundleProto bundle, long value) { bundle.setField(MAX_TIMESTAMP, value); }
    public static void H0(BundleProto bundle, long value) { bundle.setField(PREVIOUS_BUNDLE_END, value); }
    public static void B0(BundleProto bundle, long value) { bundle.setField(BUNDLE_END, value); }
    public static void G0(BundleProto bundle, int value) { bundle.setField(SEQUENCE, value); }
    public static void Y0(BundleProto bundle, long value) { bundle.setField(SETTINGS_VALUE, value); }
    public static void t(BundleProto bundle, long value) { bundle.setField(UPLOAD_TIME, value); }
    public static void j1(BundleProto bundle, long value) { bundle.setField(HASH, value); }
    public static void P0(BundleProto bundle, int value) { bundle.setField(RETRY_COUNT, value); }
    public static void O0(BundleProto bundle) { bundle.clearField(RETRY_COUNT); }
    public static void g0(BundleProto bundle) { bundle.clearField(HASH); }
}
