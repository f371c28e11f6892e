/*
 * A value key that pairs two OutputKey objects with an int and a boolean. Equality and hashing
 * cover all four fields, so keys built from equal parts match each other in a hash map.
 */
package app.camera2;

import app.proxy.StringTable;

import surface.OutputKey;

public final class DualSpecKey {
    public final OutputKey first;
    public final OutputKey second;
    public final int index;
    public final boolean flag;

    public DualSpecKey(OutputKey first, OutputKey second, int index, boolean flag) {
        this.first = first;
        this.second = second;
        this.index = index;
        this.flag = flag;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof DualSpecKey) {
            DualSpecKey dualSpecKey = (DualSpecKey) obj;
            // Any one differing field makes the keys unequal. first and second have equals called
            // on them, so a null in either throws rather than comparing.
            if (!this.first.equals(dualSpecKey.first) || !this.second.equals(dualSpecKey.second) || this.index != dualSpecKey.index || this.flag != dualSpecKey.flag) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    public final int hashCode() {
        // Each field is folded in by XOR and then multiplied by 1000003. The boolean adds 1231
        // when true and 1237 when false, which are the values Boolean.hashCode uses.
        return ((((((this.first.hashCode() ^ 1000003) * 1000003) ^ this.second.hashCode()) * 1000003) ^ this.index) * 1000003) ^ (this.flag ? 1231 : 1237);
    }

    public final String toString() {
        return StringTable.getString(10502) + this.first + StringTable.getString(10503) + this.second + StringTable.getString(10504) + this.index + StringTable.getString(10505) + this.flag + StringTable.getString(10506);
    }
}
