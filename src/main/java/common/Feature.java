package common;

import java.util.Arrays;

/**
 * A named, versioned feature a Play services module offers; equal when name and version are.
 */
public final class Feature {

    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Feature)) {
            return false;
        }
        Feature that = (Feature) other;
        return (name == null ? that.name == null : name.equals(that.name)) && version == that.version;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {name, version});
    }
}
