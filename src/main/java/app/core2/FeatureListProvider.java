/*
 * Hands a fixed Feature array to callers through FeatureProvider. Both branches of getFeatures
 * return the array given to the constructor, so the mode never changes the result.
 */
package app.core2;

import api.FeatureProvider;

import common.Feature;

public final class FeatureListProvider implements FeatureProvider {
    /**
     * Stored from the constructor; getFeatures switches on it, but 0 and every other value give
     * the same array.
     */
    public final int mode;
    public final Feature[] features;

    public FeatureListProvider(Feature[] featureArr, int i) {
        this.mode = i;
        this.features = featureArr;
    }

    @Override // api.FeatureProvider
    public final Feature[] getFeatures() {
        switch (this.mode) {
            case 0:
                Feature[] empty = ModuleBroadcaster.NO_FEATURES;
                return this.features;
            default:
                Feature[] emptyDefault = ModuleBroadcaster.NO_FEATURES;
                return this.features;
        }
    }
}
