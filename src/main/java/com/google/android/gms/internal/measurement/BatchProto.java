package com.google.android.gms.internal.measurement;

import java.util.List;

/** A batch: the bundles of one upload. */
public final class BatchProto extends GeneratedMessageLite {
    private static final int BUNDLES = 1;

    public BatchProto() {
        declare(BUNDLES, BundleProto::new, true);
    }

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new BatchProto());
    }

    public List p() { return listField(BUNDLES); }
    public BundleProto o() { return (BundleProto) listField(BUNDLES).get(0); }

    public static void addBundle(BatchProto batch, BundleProto bundle) { batch.listField(BUNDLES).add(bundle); }
}
