package app.measurement;

import android.app.Activity;
import android.os.Bundle;

/** Tracks the screens the app shows: the current, previous and last screen views. */
public final class SessionTracker extends GuardedComponent {
    public final Object screenLock = new Object();
    public boolean screenTrackingEnabled;
    public boolean pendingCheck;
    public Activity currentActivity;
    public volatile Session currentScreen;
    public volatile Session previousScreen;
    public Session lastScreen;
    public Session pendingSession;
    public String pendingId;
    public String currentId;

    public SessionTracker(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }

    /** The current screen view; with forLogging, the last one when there is no current one. */
    public Session getCurrentSession(boolean forLogging) {
        Session session = currentScreen;
        return session == null && forLogging ? lastScreen : session;
    }

    /** The last part of a class name, at most 100 characters (the longest screen class kept). */
    public static String shortenClassName(String className) {
        if (className == null) {
            return null;
        }
        String name = className.substring(className.lastIndexOf('.') + 1);
        return name.length() > 100 ? name.substring(0, 100) : name;
    }

    /**
     * Adds the session's screen to an event's params: the body is empty, so params stay as they
     * are.
     */
    public static void applySession(Session session, Bundle params, boolean overwrite) {
    }

    /** Records engagement up to time on the main-thread timer (finalCall as in recordSession). */
    public void record(Session session, boolean finalCall, long time) {
        getAlarmStore().listener.recordSession(false, finalCall, time);
    }
}
