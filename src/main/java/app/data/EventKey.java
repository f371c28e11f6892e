package app.data;

/** The key RequestThrottler holds send times under; compared by identity. */
public final class EventKey {
}
