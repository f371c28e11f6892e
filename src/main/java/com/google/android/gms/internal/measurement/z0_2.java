package com.google.android.gms.internal.measurement;

import java.util.List;

/** A batch: the bundles of one upload. */
public final class z0_2 extends GeneratedMessageLite {
    private static final int BUNDLES = 1;

    public z0_2() {
        declare(BUNDLES, b1_2::new, true);
    }

    public static MessageBuilder r() {
        return new MessageBuilder(new z0_2());
    }

    public List p() { return listField(BUNDLES); }
    public b1_2 o() { return (b1_2) listField(BUNDLES).get(0); }

    public static void q(z0_2 batch, b1_2 bundle) { batch.listField(BUNDLES).add(bundle); }
}
