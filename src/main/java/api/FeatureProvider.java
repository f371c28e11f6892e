package api;

import common.Feature;

/**
 * Something that names the features it needs.
 */
public interface FeatureProvider {

    Feature[] getFeatures();
}
