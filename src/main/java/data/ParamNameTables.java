package data;

/**
 * EventBundleHelper's event parameter name tables: the names not counted against the parameter
 * limit, and the names whose value may be an array of bundles. Both tables are empty: every
 * public name counts, and array values are refused.
 */
public final class ParamNameTables {
    public static final String[] UNCOUNTED_PARAM_NAMES = {};
    public static final String[] ARRAY_PARAM_NAMES = {};

    private ParamNameTables() {
    }
}
