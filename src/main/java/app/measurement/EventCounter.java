package app.measurement;

/** An app's event counts of the current day, as the database keeps them. */
public final class EventCounter {
    public long dailyEvents;
    public long dailyPublicEvents;
    public long dailyConversions;
    public long dailyErrorEvents;
    public long dailyRealtimeEvents;
}
