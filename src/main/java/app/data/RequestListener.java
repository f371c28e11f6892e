package app.data;

import messages.KeyDerivationParams;

/** Receives the requests a RequestThrottler lets through. */
public interface RequestListener {
    void onRequest(KeyDerivationParams uri, EventKey keys, String sessionId);
}
