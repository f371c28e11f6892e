package app.data;

import common.Feature;

/**
 * Features that calls require of the services. MODULE_API is the module-install API's feature;
 * nothing sets it, so it stays null.
 */
public final class ApiFeatures {
    public static Feature MODULE_API;
}
