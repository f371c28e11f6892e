/*
 * Deferred consent update. run() first passes the stored ConfigReader to updateConsentState, then
 * calls the static applyConsentSettings with the stored step, elapsed time and forceCurrentTime,
 * and with false as its fifth argument.
 */
package app.measurement;

public final class DelayedTask2 implements Runnable {
    public final AppMeasurementImpl owner;
    public final ConfigReader task;
    public final int step;
    public final long elapsed;
    public final boolean forceCurrentTime;

    public DelayedTask2(AppMeasurementImpl owner, ConfigReader task, int step, long elapsed, boolean forceCurrentTime) {
        this.owner = owner;
        this.task = task;
        this.step = step;
        this.elapsed = elapsed;
        this.forceCurrentTime = forceCurrentTime;
    }

    @Override
    public final void run() {
        this.owner.updateConsentState(this.task);
        AppMeasurementImpl.applyConsentSettings(this.owner, this.task, this.step, this.elapsed, false, this.forceCurrentTime);
    }
}
