/*
 * Immutable value made of a label, a flag and a level, with equality and hashing over all three
 * fields.
 */
package app.encoding;

import app.proxy.StringTable;
import messages.FlagUtil;

public final class TaggedKey
{
    public final boolean enabled;
    public final String label;
    public final int level;
    
    public TaggedKey(final String label, final boolean enabled, final int n) {
        this.label = label;
        this.enabled = enabled;
        this.level = n;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two keys are equal only when their labels are equal and their flags and levels match. A
        // null label on the other key throws here.
        return o == this || (o instanceof TaggedKey && ((TaggedKey)o).label.equals(this.label) && ((TaggedKey)o).enabled == this.enabled && ((TaggedKey)o).level == this.level);
    }
    
    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 1000003, and 0xF4243 is that same number. The
        // flag contributes 1231 or 1237, as Boolean.hashCode does, and a null label makes this
        // throw.
        return ((this.label.hashCode() ^ 0xF4243) * 1000003 ^ (this.enabled ? 1231 : 1237)) * 1000003 ^ this.level;
    }
    
    @Override
    public final String toString() {
        return FlagUtil.format(new StringBuilder(StringTable.get(3634)).append(this.label).append(StringTable.get(3635)).append(this.enabled).append(StringTable.get(3636)), this.level, StringTable.get(3637));
    }
}
