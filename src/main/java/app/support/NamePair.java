package app.support;

import app.proxy.StringTable;

import util.TextUtil;

/**
 * Pair compared by both fields. Neither field may be null, because equals and hashCode dereference
 * both.
 */
public final class NamePair {
    public final String name;
    public final String value;

    public NamePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NamePair)) return false;

        NamePair that = (NamePair) other;
        return this.name.equals(that.name) && this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Mixes both field hashes with the multiplier 1000003, so equal pairs always get equal
        // hashes.
        result = (result * 1000003) ^ this.name.hashCode();
        result = (result * 1000003) ^ this.value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Layout is prefix, name, separator, value, suffix, with all fixed parts taken from
        // StringTable.
        StringBuilder sb = new StringBuilder(StringTable.get(18864));
        sb.append(this.name);
        sb.append(StringTable.get(18865));
        return TextUtil.concat(sb, this.value, StringTable.get(18866));
    }
}
