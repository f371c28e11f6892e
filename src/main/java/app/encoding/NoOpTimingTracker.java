/*
 * Shared TimingTracker whose start, record, recordSince and close all do nothing. It therefore
 * keeps no statistics, and close never throws even when start was not called.
 */
package app.encoding;

import app.proxy.StringTable;

public final class NoOpTimingTracker extends TimingTracker
{
    public static final NoOpTimingTracker INSTANCE;

    @Override
    public final void close() {
    }
    
    @Override
    public final void record(final long n) {
    }
    
    @Override
    public final void recordSince(final long n) {
    }
    
    @Override
    public final void start() {
    }
    
    static {
        INSTANCE = new NoOpTimingTracker();
    }
    
    public NoOpTimingTracker() {
        super(StringTable.get(848));
    }
}
