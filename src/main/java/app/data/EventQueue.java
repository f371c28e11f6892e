package app.data;

import messages.KeyDerivationParams;

/** Takes events to send (RecordEncoder). */
public interface EventQueue {
    void enqueue(KeyDerivationParams params);
}
