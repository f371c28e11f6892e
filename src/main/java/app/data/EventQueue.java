package app.data;

import messages.QueuedEvent;

/** Takes events to send (RecordEncoder). */
public interface EventQueue {
    void enqueue(QueuedEvent params);
}
