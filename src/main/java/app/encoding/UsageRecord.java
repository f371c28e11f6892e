/*
 * Immutable snapshot of seven usage values, copied from a UsageRecordBuilder when it is built.
 */
package app.encoding;

import androidx.appcompat.widget.UsageRecordBuilder;

public final class UsageRecord
{
    public final Long time;
    public final UsageMode mode;
    public final UsageKind kind;
    public final Integer width;
    public final Integer height;
    public final Integer depth;
    public final Integer count;
    
    public UsageRecord(final UsageRecordBuilder builder) {
        // Each field is cast from the builder's value. A null passes through, and a value of
        // another type throws ClassCastException.
        this.time = (Long)builder.time;
        this.mode = (UsageMode)builder.mode;
        this.kind = (UsageKind)builder.kind;
        this.width = (Integer)builder.width;
        this.height = (Integer)builder.height;
        this.depth = (Integer)builder.depth;
        this.count = (Integer)builder.count;
    }
}
