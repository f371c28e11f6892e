/*
 * Holds an immutable name, enabled flag and level with value equality; equals and hashCode both
 * use all three fields, so equal keys always hash alike and can serve as map or set keys.
 */
package app.data;

import app.proxy.StringTable;
import messages.FlagUtil;

public final class ConfigKey {
    public final String name;
    public final boolean enabled;
    public final int level;

    public ConfigKey(String name, boolean enabled, int level) {
        this.name = name;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfigKey)) {
            return false;
        }
        ConfigKey configKey = (ConfigKey) obj;
        // name is compared with equals, so a null name throws NullPointerException here and in
        // hashCode.
        return this.name.equals(configKey.name) && this.enabled == configKey.enabled && this.level == configKey.level;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with multiplier 1000003; enabled contributes 1231 when true and 1237
        // when false, and level is XORed in last.
        return this.level ^ ((((this.name.hashCode() ^ 1000003) * 1000003) ^ (true != this.enabled ? 1237 : 1231)) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringTable.get(1381));
        sb.append(this.name);
        sb.append(StringTable.get(1382));
        sb.append(this.enabled);
        sb.append(StringTable.get(1383));
        return FlagUtil.appendAndBuild(sb, this.level, StringTable.get(1384));
    }
}
