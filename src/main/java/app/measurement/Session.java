package app.measurement;

/** A screen the app showed: its name and class, and whether it starts a new session. */
public final class Session {
    public final String screenName;
    public final String screenClass;
    public boolean isNewSession;

    public Session(String screenName, String screenClass, long id, boolean isNewSession, long timestamp) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.isNewSession = isNewSession;
    }
}
