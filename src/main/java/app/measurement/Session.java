package app.measurement;

/** A screen the app showed: its name and class, id, whether it starts a new session, and when. */
public final class Session {
    public final String screenName;
    public final String screenClass;
    public final long id;
    public boolean isNewSession;
    public final long timestamp;

    public Session(String screenName, String screenClass, long id, boolean isNewSession, long timestamp) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.id = id;
        this.isNewSession = isNewSession;
        this.timestamp = timestamp;
    }
}
