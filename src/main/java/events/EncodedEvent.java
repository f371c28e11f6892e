package events;

/** An encoded event to send, with its priority. */
public final class EncodedEvent {
    public final byte[] payload;
    public final EventPriority priority;

    public EncodedEvent(byte[] payload, EventPriority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
