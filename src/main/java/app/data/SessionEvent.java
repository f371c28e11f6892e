package app.data;

/**
 * A session event as SessionEventEncoder writes it: the six fields it reads.
 */
public final class SessionEvent {
    public Object header;
    public String sessionId;
    public String name;
    public Long timestamp;
    public Object data;
    public Object extra;
}
