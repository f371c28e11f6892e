package app.data;

import common.Feature;

/**
 * Features that calls require of the services. MODULE_API is the module-install API's feature;
 * its name and version are not in the tree, so it is left unset.
 */
public final class ApiFeatures {
    public static Feature MODULE_API;
}
