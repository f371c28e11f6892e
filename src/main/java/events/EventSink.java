package events;

/** Where encoded events of one kind are sent. */
public interface EventSink {
    void send(EncodedEvent event);
}
