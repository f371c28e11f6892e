package request;

import api.FeatureProvider;

import common.Feature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * A request for the features of some optional modules: each feature once, ordered by name and
 * version.
 */
public final class FeatureRequest {

    public final List features;

    public FeatureRequest(List features) {
        this.features = features;
    }

    public static FeatureRequest fromProviders(List providers, boolean urgent) {
        TreeSet sorted = new TreeSet((first, second) -> {
            Feature a = (Feature) first;
            Feature b = (Feature) second;
            int byName = a.name.compareTo(b.name);
            return byName != 0 ? byName : Long.compare(a.getVersion(), b.getVersion());
        });
        for (Object provider : providers) {
            Collections.addAll(sorted, ((FeatureProvider) provider).getFeatures());
        }
        return new FeatureRequest(new ArrayList(sorted));
    }
}
