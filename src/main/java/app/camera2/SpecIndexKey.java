/*
 * A value key that pairs an OutputKey with an int index. Equal spec and index give equal keys and
 * equal hashes, so the key can index hash maps.
 */
package app.camera2;

import app.proxy.StringTable;

import messages.FlagUtil;

import surface.OutputKey;

public final class SpecIndexKey {
    public final OutputKey spec;
    public final int index;

    public SpecIndexKey(OutputKey spec, int index) {
        this.spec = spec;
        this.index = index;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof SpecIndexKey) {
            SpecIndexKey specIndexKey = (SpecIndexKey) obj;
            if (!this.spec.equals(specIndexKey.spec) || this.index != specIndexKey.index) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is (spec hash XOR 1000003) times 1000003, then XOR index. For the same spec,
        // indexes 0 and 1 give hashes that differ only in the lowest bit.
        return ((this.spec.hashCode() ^ 1000003) * 1000003) ^ this.index;
    }

    public final String toString() {
        return FlagUtil.format(new StringBuilder(StringTable.getString(10487)).append(this.spec).append(StringTable.getString(10488)), this.index, StringTable.getString(10489));
    }
}
