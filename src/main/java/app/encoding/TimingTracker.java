/*
 * Collects microsecond durations under a name and keeps a running count, total, minimum and
 * maximum. A duration can go in directly through record, or as a start timestamp through
 * recordSince. Alternatively, start followed by close measures from the stored start time. Every
 * 50th sample formats a summary, and the statistics reset every 500 samples or after a gap of a
 * second or more.
 */
package app.encoding;

import android.os.SystemClock;

import app.proxy.StringTable;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class TimingTracker implements Closeable
{
    public static final HashMap registry;
    public int count;
    public final String name;
    public double total;
    public long startTime;
    public long maxValue;
    public long minValue;
    public long lastSampleTime;
    
    public TimingTracker(final String name) {
        // These starting points make the first sample both the minimum and the maximum. For
        // example, samples 30 then 10 give a minimum of 10, a maximum of 30 and a total of 40.
        this.minValue = Integer.MAX_VALUE;
        this.maxValue = -2147483648;
        this.name = name;
    }
    
    public void start() {
        this.startTime = SystemClock.elapsedRealtimeNanos() / 1000L;
    }
    
    public void record(final long n) {
        final long n2 = SystemClock.elapsedRealtimeNanos() / 1000L;
        // Stats start over when more than a second has passed since the last sample.
        if (this.lastSampleTime != 0L && n2 - this.lastSampleTime >= 1000000L) {
            this.resetStats();
        }
        this.lastSampleTime = n2;
        ++this.count;
        this.total += n;
        this.minValue = Math.min(this.minValue, n);
        this.maxValue = Math.max(this.maxValue, n);
        if (this.count % 50 == 0) {
            String.format(Locale.US, StringTable.get(2025), new Object[] { this.name, n, this.count, this.minValue, this.maxValue, (int)(this.total / this.count) });
            InputCallbacks.ensureInstance();
        }
        if (this.count % 500 == 0) {
            this.resetStats();
        }
    }
    
    public void recordSince(final long n) {
        this.record(SystemClock.elapsedRealtimeNanos() / 1000L - n);
    }
    
    private void resetStats() {
        this.count = 0;
        this.total = 0.0;
        this.startTime = 0L;
        this.minValue = Integer.MAX_VALUE;
        this.maxValue = -2147483648;
    }
    
    @Override
    public void close() {
        // startTime is zero before start and after any reset, so close throws here instead of
        // measuring from zero.
        if (this.startTime == 0L) {
            throw new IllegalStateException(StringTable.get(2024));
        }
        this.recordSince(this.startTime);
    }
    
    static {
        registry = new HashMap();
    }
}
