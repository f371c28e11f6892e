package apis;

import common.Feature;

/**
 * A call needs a feature the connected service does not offer.
 */
public final class MissingFeatureException extends UnsupportedOperationException {

    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }
}
