package service;

import common.Feature;

/**
 * What a connected service reported about itself: the features it offers.
 */
public final class ConnectionInfo {

    public Feature[] features;
}
