package api.internal;

/**
 * Told when the app moves between foreground and background (ManagerCallback passes it on to
 * ClientApiManager's handler).
 */
public interface ManagerListener {

    void onStateChanged(boolean background);
}
