package app.measurement;

public final class TimedTask implements Runnable {
    public final AppMeasurementImpl owner;
    public final ConfigReader task;
    public final long time;
    public final int type;
    public final long startTime;
    public final boolean paused;

    public TimedTask(AppMeasurementImpl owner, ConfigReader task, long time, int type, long startTime, boolean paused) {
        this.owner = owner;
        this.task = task;
        this.time = time;
        this.type = type;
        this.startTime = startTime;
        this.paused = paused;
    }

    /**
     * Order matters: the config is applied before the state reset at time, and both happen before
     * applyConsentSettings runs with its flag set to true.
     */
    @Override
    public final void run() {
        ConfigReader task = this.task;
        AppMeasurementImpl owner = this.owner;
        owner.updateConsentState(task);
        owner.resetAnalyticsData(false, time);
        AppMeasurementImpl.applyConsentSettings(this.owner, this.task, type, startTime, true, paused);
    }
}
