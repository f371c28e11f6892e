package scheduling;

/**
 * At start-up, schedules an upload for every transport context that has stored events: the
 * event store it reads and the Uploader it hands each context to.
 */
public final class StartupScheduler {
    public Object eventStore;
    public Object uploader;
}
