package androidx.appcompat.widget;

/**
 * The values a UsageRecord is built from, each set by its caller.
 */
public final class UsageRecordBuilder {
    public Object time;
    public Object mode;
    public Object kind;
    public Object width;
    public Object height;
    public Object depth;
    public Object count;
}
