package events;

/**
 * A listener of NfcSession: getCode's flags tell the walk over the listeners to skip it (1), stop
 * (2) or cancel the host's check (3). NfcSession.addListener sets its callback.
 */
public abstract class TagEvent {
    public Object callback;

    public abstract int getCode();
}
