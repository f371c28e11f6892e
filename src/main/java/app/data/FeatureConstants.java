package app.data;

import app.proxy.StringTable;
import i2.d_2;

public abstract class FeatureConstants {
    public static final d_2 DEFAULT_FEATURE = new d_2(StringTable.get(8942), 1L);
    /**
     * Holds the same instance as DEFAULT_FEATURE, so reference comparisons match.
     */
    public static final d_2[] FEATURES = {DEFAULT_FEATURE};
}
