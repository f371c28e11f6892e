/*
 * Defines one Feature, built from a StringTable name and version 1L, which is also the only entry
 * of FEATURES.
 */
package app.data;

import app.proxy.StringTable;
import common.Feature;

public abstract class FeatureConstants {
    public static final Feature DEFAULT_FEATURE = new Feature(StringTable.get(8942), 1L);
    public static final Feature[] FEATURES = {DEFAULT_FEATURE};
}
