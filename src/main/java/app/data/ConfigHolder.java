/*
 * Captures a RecordSource's record once, at construction, in a final field.
 */
package app.data;

public final class ConfigHolder {

    public final RecordB config;

    public ConfigHolder(RecordSource recordSource) {
        super();
        config = recordSource.record;
    }
}
